/* Stand-in for AndEngine GLES1: the part of the scene that the screen shows. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.input.touch.TouchEvent;

public class Camera {
    private final float mMinX;
    private final float mMinY;
    private final float mWidth;
    private final float mHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mMinX = pX;
        this.mMinY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    /** Turns the touch's x and y from pixels of a surface of the given size into scene coordinates. */
    public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent,
            final int pSurfaceWidth, final int pSurfaceHeight) {
        pSurfaceTouchEvent.set(this.mMinX + pSurfaceTouchEvent.getX() * this.mWidth / pSurfaceWidth,
                this.mMinY + pSurfaceTouchEvent.getY() * this.mHeight / pSurfaceHeight);
    }
}
