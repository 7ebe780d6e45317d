/*
 * Stand-in for AndEngine GLES1: holds the shown scene and its managers, updates the scene about
 * 60 times a second on a thread of its own, and hands it the view's touches in camera
 * coordinates. Updates and touches never overlap. Nothing is drawn.
 */
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
    private static final long UPDATE_INTERVAL_MS = 16;

    private final Object mUpdateLock = new Object();
    private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager;
    private MultiTouchController mTouchController;
    private volatile Scene mScene;
    private Thread mUpdateThread;

    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
        this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
    }

    public EngineOptions getEngineOptions() {
        return this.mEngineOptions;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    /** Throws IllegalStateException unless the engine options asked for sound. */
    public SoundManager getSoundManager() {
        if (this.mSoundManager == null) {
            throw new IllegalStateException("The engine options did not ask for sound.");
        }
        return this.mSoundManager;
    }

    public void setTouchController(final MultiTouchController pTouchController) {
        this.mTouchController = pTouchController;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public synchronized void start() {
        if (this.mUpdateThread != null) {
            return;
        }
        this.mUpdateThread = new Thread("UpdateThread") {
            @Override
            public void run() {
                long last = System.nanoTime();
                while (!this.isInterrupted()) {
                    try {
                        Thread.sleep(UPDATE_INTERVAL_MS);
                    } catch (final InterruptedException e) {
                        return;
                    }
                    final long now = System.nanoTime();
                    Engine.this.onUpdate((now - last) / 1e9f);
                    last = now;
                }
            }
        };
        this.mUpdateThread.setDaemon(true);
        this.mUpdateThread.start();
    }

    public synchronized void stop() {
        if (this.mUpdateThread != null) {
            this.mUpdateThread.interrupt();
            this.mUpdateThread = null;
        }
    }

    /** Runs pRunnable at the start of the next update, when no entity is being updated. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mUpdateThreadRunnables.add(pRunnable);
    }

    private void onUpdate(final float pSecondsElapsed) {
        synchronized (this.mUpdateLock) {
            Runnable runnable;
            while ((runnable = this.mUpdateThreadRunnables.poll()) != null) {
                runnable.run();
            }
            final Scene scene = this.mScene;
            if (scene != null) {
                scene.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Hands the view's touch, through the touch controller, to the shown scene. */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        // With no controller set, every touch is dropped and false returned. AndEngine's own
        // Engine sets a single-touch controller in its constructor, so there touches reach the
        // scene without setTouchController being called.
        if (this.mTouchController == null) {
            return false;
        }
        synchronized (this.mUpdateLock) {
            final Scene scene = this.mScene;
            for (final TouchEvent touchEvent : this.mTouchController.onHandleMotionEvent(pMotionEvent)) {
                this.mEngineOptions.getCamera().convertSurfaceToSceneTouchEvent(touchEvent,
                        pView.getWidth(), pView.getHeight());
                if (scene != null) {
                    scene.onSceneTouchEvent(touchEvent);
                }
            }
        }
        return true;
    }
}
