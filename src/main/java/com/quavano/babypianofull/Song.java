package com.quavano.babypianofull;

import java.util.ArrayList;

/**
 * A tune on the 8 keys, played note by note. currentnote is the index of the next note to play.
 */
public class Song {
    private String songname;
    ArrayList<MusicNote> musicnotes = new ArrayList<MusicNote>();
    int currentnote;

    /**
     * keys holds one digit per note, the key 0 to 7; beats holds, for the same note, how many
     * beats of beatInterval ms it lasts.
     */
    Song(String songname, long beatInterval, String keys, String beats) {
        this.songname = songname;
        for (int i = 0; i < keys.length(); i++) {
            this.musicnotes.add(new MusicNote(beatInterval * (beats.charAt(i) - '0'),
                    keys.charAt(i) - '0'));
        }
    }

    public String getSongname() {
        return this.songname;
    }

    /**
     * Returns the note at currentnote and moves on to the next, or null once the song is over.
     */
    public MusicNote getNote() {
        MusicNote note = this.getNotewoIncreament();
        if (note != null)
            this.currentnote++;
        return note;
    }

    /**
     * Returns the note at currentnote without moving on, or null once the song is over.
     */
    public MusicNote getNotewoIncreament() {
        if (this.currentnote >= this.musicnotes.size())
            return null;
        return this.musicnotes.get(this.currentnote);
    }

    public boolean isLastNote() {
        return this.currentnote == this.musicnotes.size() - 1;
    }
}
