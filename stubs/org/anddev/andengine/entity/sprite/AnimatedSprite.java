/*
 * Stand-in for AndEngine GLES1: a sprite the size of one tile of a tiled region, stepping
 * through the tiles by the frame durations given to animate.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
    private long[] mFrameDurations;
    private long mLoopDuration;
    private int mLoopCount;
    private float mSecondsElapsed;
    private volatile int mCurrentTileIndex;

    public AnimatedSprite(final float pX, final float pY,
            final TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(),
                pTiledTextureRegion);
    }

    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    /** Shows tile i for pFrameDurations[i] ms, through all frames pLoopCount times. */
    public void animate(final long[] pFrameDurations, final int pLoopCount) {
        long loopDuration = 0;
        for (final long duration : pFrameDurations) {
            loopDuration += duration;
        }
        this.mFrameDurations = pFrameDurations;
        this.mLoopDuration = loopDuration;
        this.mLoopCount = pLoopCount;
        this.mSecondsElapsed = 0;
        this.mCurrentTileIndex = 0;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (this.mFrameDurations == null) {
            return;
        }
        this.mSecondsElapsed += pSecondsElapsed;
        final long elapsed = (long) (this.mSecondsElapsed * 1000);
        if (elapsed / this.mLoopDuration >= this.mLoopCount) {
            // The last loop is over: the animation stops on its last frame.
            this.mCurrentTileIndex = this.mFrameDurations.length - 1;
            this.mFrameDurations = null;
            return;
        }
        long inLoop = elapsed % this.mLoopDuration;
        int frame = 0;
        while (inLoop >= this.mFrameDurations[frame]) {
            inLoop -= this.mFrameDurations[frame];
            frame++;
        }
        this.mCurrentTileIndex = frame;
    }
}
