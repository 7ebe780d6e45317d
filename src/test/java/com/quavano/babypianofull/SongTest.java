/*
 * Checks Song's note cursor on a three-note song built from digit strings. It then checks that
 * every tune in Songs has a title of at most 30 characters, keys from 0 to 7 and positive lengths.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The note rules the Piano and Baby games rest on, and the songs they play. */
public class SongTest {

    @Test
    public void notesComeInOrderThenNullPastTheEnd() {
        // Keys 0, 4 and 2 lasting 100, 200 and 100 ms: each beat digit times 100.
        Song song = new Song("Three", 100, "042", "121");
        assertSame(song.musicnotes.get(0), song.getNotewoIncreament());
        assertSame(song.musicnotes.get(0), song.getNotewoIncreament());
        assertFalse(song.isLastNote());
        assertSame(song.musicnotes.get(0), song.getNote());
        assertSame(song.musicnotes.get(1), song.getNote());
        // isLastNote is true while currentnote points at index 2 of 3, before that note is played,
        // and false again once getNote has moved past it.
        assertTrue(song.isLastNote());
        assertSame(song.musicnotes.get(2), song.getNotewoIncreament());
        assertSame(song.musicnotes.get(2), song.getNote());
        assertFalse(song.isLastNote());
        assertNull(song.getNote());
        assertNull(song.getNotewoIncreament());
        assertEquals(3, song.currentnote);
    }

    @Test
    public void songsFitTitleAndKeys() {
        Songs songs = new Songs();
        assertTrue(songs.songlist.length > 1);
        for (Song tune : songs.songlist) {
            assertTrue(tune.getSongname().length() <= 30);
            for (MusicNote note : tune.musicnotes) {
                assertTrue(note.key >= 0 && note.key < 8 && note.interval > 0);
            }
        }
    }
}
