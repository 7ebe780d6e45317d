/* Stand-in for AndEngine GLES1: makes a sound from an asset, which must open. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

    /** Throws IOException when the asset can't be opened. */
    public static Sound createSoundFromAsset(final SoundManager pSoundManager,
            final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        final Sound sound = new Sound(pAssetPath);
        pSoundManager.add(sound);
        return sound;
    }
}
