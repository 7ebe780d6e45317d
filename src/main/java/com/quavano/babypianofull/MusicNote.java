/*
 * Serializable value pairing a key number with a time interval, both readable within the package.
 */
package com.quavano.babypianofull;

import java.io.Serializable;

public class MusicNote implements Serializable {

    protected long interval;
    protected int key;

    MusicNote(long interval, int key) {
        this.interval = interval;
        this.key = key;
    }

}
