/*
 * Reads a Java properties file from the app's assets and returns single values or the whole set.
 * Nothing is available until ReadConfig succeeds; before that both getters return null.
 */
package com.quavano.babypianofull;

import android.content.ContextWrapper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.anddev.andengine.util.StreamUtils;

public class GameConfig {
    String config_file;
    Properties properties;
    ContextWrapper contextwrapper;

    public String GetProperty(String propertyname) {
        if (this.properties == null) {
            return null;
        }
        return this.properties.getProperty(propertyname);
    }

    /**
     * Returns false without touching any state if no file name was given. On an IO error it logs
     * and returns false, and the stream is closed in either case.
     */
    public boolean ReadConfig() {
        InputStream inputstream = null;
        if (config_file == null)
            return false;
        try {
            inputstream = contextwrapper.getResources().getAssets().open(config_file);
            // The properties object is replaced only after the asset has opened, so a failed open
            // keeps any values loaded earlier.
            properties = new Properties();
            properties.load(inputstream);
            Log.v("Config", "The properties are now loaded");
            Log.v("Config", "properties: " + properties);
        } catch (IOException e) {
            Log.e("Config", "Failed to open microlog property file");
            e.printStackTrace();
            return false;
        } finally {
            StreamUtils.close(inputstream);
        }

        return true;
    }

    public Properties GetProperties() {
        if (this.properties == null)
            return null;

        return this.properties;
    }

    public GameConfig(String config_file, ContextWrapper cw) {
        this.config_file = config_file;
        this.contextwrapper = cw;
    }

}
