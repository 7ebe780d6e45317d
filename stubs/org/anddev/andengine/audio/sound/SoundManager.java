/* Stand-in for AndEngine GLES1: keeps the sounds that are made. */
package org.anddev.andengine.audio.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManager {
    private final List<Sound> mSounds = new CopyOnWriteArrayList<Sound>();

    void add(final Sound pSound) {
        this.mSounds.add(pSound);
    }
}
