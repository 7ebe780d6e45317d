/*
 * Stand-in for AndEngine GLES1: a sound from an asset. There is no audio device here, so play()
 * logs one line, tag "Sound", message the asset path, and a run can see what played.
 */
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
    private final String mAssetPath;

    Sound(final String pAssetPath) {
        this.mAssetPath = pAssetPath;
    }

    public void play() {
        Log.i("Sound", this.mAssetPath);
    }
}
