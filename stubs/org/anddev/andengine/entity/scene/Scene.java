/*
 * Stand-in for AndEngine GLES1: the root of what is shown. It hands a touch to the first touch
 * area that holds the point and takes it, else to its scene touch listener, and on each update
 * runs its update handlers, its background and its children.
 */
package org.anddev.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
    // A callback may unregister its own handler while the handlers are walked.
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    /** With binding on: the area that took each pointer's down, by pointer id. */
    private final Map<Integer, ITouchArea> mBoundTouchAreas = new HashMap<Integer, ITouchArea>();
    private boolean mTouchAreaBindingEnabled;
    /** Back to front walks the areas in the order they were registered. */
    private boolean mOnAreaTouchTraversalBackToFront = true;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private ParallaxBackground mBackground;

    public Scene() {
        super(0, 0);
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
        this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
        this.mBoundTouchAreas.clear();
    }

    public void setOnAreaTouchTraversalBackToFront() {
        this.mOnAreaTouchTraversalBackToFront = true;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        this.mOnAreaTouchTraversalBackToFront = false;
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setBackground(final ParallaxBackground pBackground) {
        this.mBackground = pBackground;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (this.mBackground != null) {
            this.mBackground.onUpdate(pSecondsElapsed);
        }
    }

    /** Takes a touch in scene coordinates; returns whether anything took it. */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Integer pointerID = pSceneTouchEvent.getPointerID();
        final ITouchArea boundTouchArea = this.mBoundTouchAreas.get(pointerID);
        if (boundTouchArea != null) {
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                this.mBoundTouchAreas.remove(pointerID);
            }
            if (this.onAreaTouchEvent(boundTouchArea, pSceneTouchEvent)) {
                return true;
            }
        } else {
            final int count = this.mTouchAreas.size();
            for (int i = 0; i < count; i++) {
                final ITouchArea touchArea = this.mTouchAreas
                        .get(this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
                if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                        && this.onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
                    if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
                        this.mBoundTouchAreas.put(pointerID, touchArea);
                    }
                    return true;
                }
            }
        }
        return this.mOnSceneTouchListener != null
                && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
        final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(),
                pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }

    public interface ITouchArea {
        boolean contains(float pX, float pY);

        float[] convertSceneToLocalCoordinates(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }
}
