/*
 * Checks, under Robolectric, how taps at fixed screen points on the Welcome and Promotion scenes
 * change three things: which scene is shown, whether the sprite used as the dialogue is visible,
 * and which activity the app starts. Each test gets a fresh driver at the Welcome scene in start()
 * and closes it in close(). Started activities are read from the shadow of the application, which
 * hands them out one at a time through getNextStartedActivity() and gives null once none are left.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The Welcome and Promotion screens, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private GameDriver driver;
    private ShadowApplication application;

    @Before
    public void start() {
        this.driver = GameDriver.atWelcome();
        this.application = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        this.driver.close();
    }

    /**
     * The sprite these tests treat as the dialogue, fetched from the Welcome scene by the driver
     * on each call so every assertion sees its current state.
     */
    private Sprite dialogue() {
        return this.driver.sprite("Welcome", 6);
    }

    /**
     * Takes the next started activity, so each call uses one up. With nothing started it gets
     * null, and the getAction() call then throws, failing the test.
     */
    private void assertStoreOpened() {
        Intent intent = this.application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.cnbeta.com", intent.getDataString());
    }

    @Test
    public void tapAwayFromButtonsHidesDialogueAndShowsPiano() {
        // The first tap makes the dialogue visible, so the second tap is checked while the
        // dialogue is shown.
        this.driver.tap(360, 160);
        assertTrue(this.dialogue().isVisible());
        this.driver.tap(20, 300);
        assertTrue(this.driver.shows("Piano"));
        assertFalse(this.dialogue().isVisible());
    }

    @Test
    public void moreSongsOpensDialogueAndCancelClosesIt() {
        this.driver.tap(360, 160);
        assertTrue(this.dialogue().isVisible());
        assertTrue(this.driver.shows("Welcome"));
        this.driver.tap(120, 245);
        assertFalse(this.dialogue().isVisible());
        assertTrue(this.driver.shows("Welcome"));
    }

    @Test
    public void buyOpensStoreOnlyWhileDialogueIsOpen() {
        // With the dialogue still closed, the same point starts nothing, so the null proves the
        // buy point only works after the dialogue opens.
        this.driver.tap(300, 245);
        assertNull(this.application.getNextStartedActivity());
        this.driver.tap(360, 160);
        this.driver.tap(300, 245);
        this.assertStoreOpened();
    }

    @Test
    public void promotionLeadsToStoreAndPiano() {
        // Puts the Promotion scene on the engine directly instead of reaching it by taps.
        this.driver.activity.getEngine().setScene(this.driver.activity.scenes.get("Promotion"));
        this.driver.tap(120, 220);
        this.assertStoreOpened();
        // A second take finding null shows that the tap started exactly one activity.
        assertNull(this.application.getNextStartedActivity());
        assertTrue(this.driver.shows("Promotion"));
        this.driver.tap(285, 260);
        assertTrue(this.driver.shows("Piano"));
    }
}
