/*
 * Stand-in for AndEngine GLES1: one pointer's touch, with its pointer id, its action (MotionEvent's
 * masked values) and the raw MotionEvent it came from. The engine turns x and y into scene
 * coordinates before a scene sees it.
 */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    private float mX;
    private float mY;
    private final int mAction;
    private final int mPointerID;
    private final MotionEvent mMotionEvent;

    public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID,
            final MotionEvent pMotionEvent) {
        this.mX = pX;
        this.mY = pY;
        this.mAction = pAction;
        this.mPointerID = pPointerID;
        this.mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public void set(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public int getAction() {
        return this.mAction;
    }

    public int getPointerID() {
        return this.mPointerID;
    }

    public MotionEvent getMotionEvent() {
        return this.mMotionEvent;
    }

    public boolean isActionDown() {
        return this.mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionMove() {
        return this.mAction == MotionEvent.ACTION_MOVE;
    }

    public boolean isActionUp() {
        return this.mAction == MotionEvent.ACTION_UP;
    }

    public boolean isActionCancel() {
        return this.mAction == MotionEvent.ACTION_CANCEL;
    }
}
