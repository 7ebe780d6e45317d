/*
 * Stand-in for AndEngine GLES1: an entity that shows a texture region, sized from it unless set
 * otherwise. As a touch area it holds the rectangle at its scene position; onAreaTouched takes
 * nothing unless a subclass overrides it.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements ITouchArea {
    private volatile TextureRegion mTextureRegion;
    private float mWidth;
    private final float mHeight;

    public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
    }

    protected Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final TextureRegion pTextureRegion) {
        super(pX, pY);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mTextureRegion = pTextureRegion;
    }

    public TextureRegion getTextureRegion() {
        return this.mTextureRegion;
    }

    /** Shows another region; the sprite keeps its size. */
    public void setTextureRegion(final TextureRegion pTextureRegion) {
        this.mTextureRegion = pTextureRegion;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float left = this.getSceneX();
        final float top = this.getSceneY();
        return pX >= left && pX < left + this.mWidth && pY >= top && pY < top + this.mHeight;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
