package com.quavano.babypianofull;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and drives it as a user: touches in the 480x320 camera's
 * coordinates are sent, as view pixels, to the activity's view.
 */
class GameDriver {
    final ActivityController<BabyPianoFullActivity> controller;
    final BabyPianoFullActivity activity;
    private int soundsSeen;

    GameDriver(ActivityController<BabyPianoFullActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** The app started and showing the Welcome scene. */
    static GameDriver atWelcome() {
        GameDriver driver = new GameDriver(
                Robolectric.buildActivity(BabyPianoFullActivity.class).setup());
        driver.waitUntil(() -> driver.shows("Welcome"));
        return driver;
    }

    /** The app started, with the Piano scene opened by a tap on the Welcome screen. */
    static GameDriver atPiano() {
        GameDriver driver = atWelcome();
        driver.tap(20, 300);
        assertTrue(driver.shows("Piano"));
        return driver;
    }

    void close() {
        this.controller.pause().stop().destroy();
    }

    Scene scene() {
        return this.activity.getEngine().getScene();
    }

    boolean shows(String name) {
        Scene scene = this.activity.scenes.get(name);
        return scene != null && scene == this.scene();
    }

    Sprite sprite(String sceneName, int child) {
        return (Sprite) this.child(sceneName, child);
    }

    Entity child(String sceneName, int child) {
        return this.activity.scenes.get(sceneName).getChild(child);
    }

    /** Child i of the Piano scene: 0 title, 1-8 pets, 9-16 keys, then the interface. */
    Sprite piano(int child) {
        return this.sprite("Piano", child);
    }

    Sprite key(int key) {
        return this.piano(9 + key);
    }

    /** A tap on the middle of key 0 to 7. */
    void press(int key) {
        this.tap(key * 60 + 30, 250);
    }

    View view() {
        return ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    void tap(float x, float y) {
        this.touch(MotionEvent.ACTION_DOWN, x, y);
        this.touch(MotionEvent.ACTION_UP, x, y);
    }

    /** One pointer, id 0. */
    void touch(int action, float x, float y) {
        this.touch(action, new float[] { x, y });
    }

    /** Pointer i, with id i, at points[i] = {x, y}; action is the raw MotionEvent action. */
    void touch(int action, float[]... points) {
        View view = this.view();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0] * view.getWidth() / 480f;
            coords[i].y = points[i][1] * view.getHeight() / 320f;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The asset paths of the sounds played since the last call, without their folder. */
    List<String> sounds() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Sound");
        List<String> played = new ArrayList<String>();
        for (ShadowLog.LogItem item : items.subList(this.soundsSeen, items.size())) {
            played.add(item.msg.replace("BabyPiano_AUDIO/", ""));
        }
        this.soundsSeen = items.size();
        return played;
    }
}
