/*
 * Starts an AndEngine game in landscape with a fixed 480 by 320 camera, sound and multi-touch, and
 * shows a one-image splash scene first. When loading completes, a background thread builds the
 * welcome, piano and promotion scenes. It stores them in one name-keyed table shared with every
 * scene, then swaps the welcome scene in for the splash.
 */
package com.quavano.babypianofull;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BabyPianoFullActivity extends BaseGameActivity {

    private static final int CAMERA_WIDTH = 480;
    private static final int CAMERA_HEIGHT = 320;

    private Camera mCamera;

    /**
     * Passed by reference to every scene, and each scene looks the others up in it by name.
     * Hashtable's methods are synchronized, and the table is filled on the preloading thread.
     */
    public Hashtable<String, Scene> scenes = new Hashtable<String, Scene>();

    @Override
    public Engine onLoadEngine() {
        this.mCamera = new Camera(0, 0, BabyPianoFullActivity.CAMERA_WIDTH,
                BabyPianoFullActivity.CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true,
                EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
                        BabyPianoFullActivity.CAMERA_WIDTH,
                        BabyPianoFullActivity.CAMERA_HEIGHT), this.mCamera);

        // Initing Sound Options
        engineOptions.setNeedsSound(true);

        Engine engine = new Engine(engineOptions);
        try {
            // When multi-touch is unsupported the exception is only printed and the engine is
            // still returned.
            engine.setTouchController(new MultiTouchController());
        } catch (final MultiTouchException e) {
            e.printStackTrace();
        }

        return engine;
    }

    @Override
    public void onLoadResources() {

    }

    @Override
    public Scene onLoadScene() {
        final Scene splashScene = new Scene();

        // The splash image is placed at the texture's top-left corner, so it must fit within 512
        // by 512. The texture is loaded into the engine before the scene is shown.
        Texture backgroundTexture = new Texture(512, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        TextureRegion backgroundTextureRegion = TextureRegionFactory
                .createFromAsset(backgroundTexture, this,
                        "BabyPiano_IMG/Splash/Default.png", 0, 0);
        mEngine.getTextureManager().loadTexture(backgroundTexture);
        Sprite backgroundSprite = new Sprite(0, 0, backgroundTextureRegion);
        splashScene.attachChild(backgroundSprite);

        return splashScene;
    }

    @Override
    public void onLoadComplete() {

        Thread preloadingJob = new Thread(new Runnable() {
            public void run() {
                // All three constructors load their assets here, off the callback thread, while
                // the splash stays on screen. Scenes are stored only after all three exist, so
                // none may look another up while it is being constructed.
                WelcomeScene welcomeScene = new WelcomeScene(mEngine,
                        BabyPianoFullActivity.this, scenes);
                PianoScene pianoScene = new PianoScene(mEngine,
                        BabyPianoFullActivity.this, scenes);
                PromotionScene promotion = new PromotionScene(mEngine,
                        BabyPianoFullActivity.this, scenes);
                scenes.put("Welcome", welcomeScene.getScene());
                scenes.put("Promotion", promotion.getScene());
                scenes.put("Piano", pianoScene.getScene());

                mEngine.setScene(scenes.get("Welcome"));

            }
        });

        preloadingJob.start();

    }

}
