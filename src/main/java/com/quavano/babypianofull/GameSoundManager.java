/*
 * Loads sounds from the app's assets through the engine's sound manager and keeps them under keys
 * the caller chooses, for later lookup.
 */
package com.quavano.babypianofull;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class GameSoundManager {
    private Hashtable<String, Sound> soundsTable;
    private Engine engine;
    private Context context;

    public GameSoundManager(Engine engine, Context context) {
        this.soundsTable = new Hashtable<String, Sound>();
        this.engine = engine;
        this.context = context;
    }

    /**
     * Returns null for a key that was never added.
     */
    public Sound getSound(String key) {
        return soundsTable.get(key);
    }

    /**
     * Returns false and leaves the table unchanged when the sound cannot be created, for example
     * when the asset is missing. A repeated key replaces the earlier sound.
     */
    public boolean addSound(String key, String filePath) {
        Sound sound;
        try {
            sound = SoundFactory.createSoundFromAsset(this.engine
                    .getSoundManager(), this.context, filePath);

        } catch (final IllegalStateException e) {
            e.printStackTrace();
            return false;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
        this.soundsTable.put(key, sound);
        return true;
    }
}
