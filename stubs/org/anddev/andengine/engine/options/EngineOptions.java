/*
 * Stand-in for AndEngine GLES1: how the game activity and its engine are set up. The orientation
 * and resolution policy only matter to drawing; the manifest fixes the orientation.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final Camera mCamera;
    private boolean mNeedsSound;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        this.mFullscreen = pFullscreen;
        this.mCamera = pCamera;
    }

    public boolean isFullscreen() {
        return this.mFullscreen;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public boolean needsSound() {
        return this.mNeedsSound;
    }

    public EngineOptions setNeedsSound(final boolean pNeedsSound) {
        this.mNeedsSound = pNeedsSound;
        return this;
    }

    public enum ScreenOrientation {
        LANDSCAPE
    }
}
