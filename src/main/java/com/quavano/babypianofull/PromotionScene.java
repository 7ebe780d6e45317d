/*
 * Builds a screen with a full promotion image and two buttons on top. One button jumps to the
 * piano scene in the shared scene table; the other opens a web link through an Android view
 * intent. Its images are packed into one texture during the sound-loading hook, which runs before
 * the sprites are created, and the texture is loaded into the engine there too.
 */
package com.quavano.babypianofull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class PromotionScene extends GameScene {

    public PromotionScene(Engine engine, Context context, Hashtable<String, Scene> scenes) {
        super(engine, context, scenes);

    }

    @Override
    public void onLoadBackground() {
    }

    @Override
    protected void onLoadModifier() {

    }

    @Override
    public void onLoadSoundResource() {
        // The texture must be packed and loaded before onLoadSprites, which looks up regions by
        // full asset path. GameScene calls this hook earlier in its sequence.
        this.textureManager.loadImagestoTexture("BabyPiano_IMG/PromotionScene/",
                new String[] { "bp_lite_continue.png",
                        "bp_lite_get_in_market.png", "bp_lite_promotion.png" },
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.engine.getTextureManager().loadTexture(
                this.textureManager.getTexture());
    }

    @Override
    public void onLoadSprites() {
        this.spritesTable.put("Continue", new Sprite(225, 240,
                this.textureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_continue.png")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Reacts to every touch event, not only the first press. It reads the table at
                // touch time, so the piano scene only needs to be stored before the first tap.
                PromotionScene.this.engine.setScene(scenes.get("Piano"));
                return true;
            }
        });

        this.spritesTable.put("GetinMarket", new Sprite(50, 200,
                this.textureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_get_in_market.png")) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Hands the link to whichever app handles ACTION_VIEW for it, once per tap.
                if (pSceneTouchEvent.isActionDown()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://www.cnbeta.com"));
                    PromotionScene.this.context.startActivity(intent);
                }
                return true;
            }
        });

        this.spritesTable.put("Promotion", new Sprite(0, 0,
                this.textureManager
                        .getTextureRegionByFilename("BabyPiano_IMG/PromotionScene/bp_lite_promotion.png")));
    }

    @Override
    public void onLoadTextureResource() {
    }

    @Override
    protected void onSetupScene() {
        // Attached first so it is drawn under the two buttons; only the buttons are registered as
        // touch areas.
        this.scene.attachChild(this.spritesTable.get("Promotion"));
        this.scene.attachChild(this.spritesTable.get("Continue"));
        this.scene.registerTouchArea(this.spritesTable.get("Continue"));
        this.scene.attachChild(this.spritesTable.get("GetinMarket"));
        this.scene.registerTouchArea(this.spritesTable.get("GetinMarket"));
        // With binding on, moves and releases keep going to the button that received the press.
        this.scene.setTouchAreaBindingEnabled(true);
    }

    @Override
    protected void onExtensiveInit() {
    }
}
