package com.quavano.babypianofull;

/**
 * The tunes of the Piano and Baby games. Keys 0 to 7 are a C major scale from C up to the next C.
 * Names stay within the 30 characters of the song title.
 */
public class Songs {
    Song[] songlist = new Song[] {
            new Song("Twinkle Twinkle Little Star", 250,
                    "00445543322110", "11111121111112"),
            new Song("Mary Had a Little Lamb", 250,
                    "2101222111244", "1111112112112"),
            new Song("Ode to Joy", 250,
                    "223443210012211", "111111111111312"),
            new Song("London Bridge", 250,
                    "4543234123234", "1111112112112"),
    };
    int currentsong;
}
