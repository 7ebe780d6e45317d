/*
 * Stand-in for AndEngine GLES1: a background of layers that shift by the parallax value times
 * their factor. Nothing is drawn; the clear colour and the layers are kept.
 */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;

public class ParallaxBackground {
    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
    protected float mParallaxValue;

    public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
    }

    public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
    }

    public void onUpdate(final float pSecondsElapsed) {
    }

    public static class ParallaxEntity {
        private final float mParallaxFactor;
        private final Sprite mSprite;

        public ParallaxEntity(final float pParallaxFactor, final Sprite pSprite) {
            this.mParallaxFactor = pParallaxFactor;
            this.mSprite = pSprite;
        }
    }
}
