/*
 * Builds the activity through create, start and resume, then checks that the scene on the engine
 * holds a single sprite with a 480-wide texture region. It then hands the controller, made
 * visible, to GameDriver and polls until Welcome is the current scene. At that point the
 * activity's scene map must also hold Piano and Promotion.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the splash scene shows first, then, once the scenes are built, Welcome. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void showsSplashThenWelcome() {
        ActivityController<BabyPianoFullActivity> controller = Robolectric
                .buildActivity(BabyPianoFullActivity.class).create().start().resume();
        BabyPianoFullActivity activity = controller.get();
        // Read before any waiting, so this is the scene current straight after resume.
        Scene splash = activity.getEngine().getScene();
        // The splash scene holds the one full-screen splash image.
        assertEquals(1, splash.getChildCount());
        assertEquals(480, ((Sprite) splash.getChild(0)).getTextureRegion().getWidth());

        // GameDriver.waitUntil polls the condition every 20 ms and fails the test after 20
        // seconds.
        GameDriver driver = new GameDriver(controller.visible());
        driver.waitUntil(() -> driver.shows("Welcome"));
        assertNotNull(activity.scenes.get("Piano"));
        assertNotNull(activity.scenes.get("Promotion"));
        // Runs pause, stop and destroy on the controller, in that order.
        driver.close();
    }
}
