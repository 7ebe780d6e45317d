/*
 * Exercises the recorder through the record button at (85, 60), the play button at (130, 60) and
 * the slot buttons along y 99. Each test checks the button images and the serialized
 * ArrayList<MusicNote> that the app writes to its files directory. Playback is checked through the
 * Piano_Sfx sounds logged, gathered across polls because each sounds() call returns only new
 * entries. The pauses between presses are real sleeps, so recorded intervals are checked as
 * ranges.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recorder: three slots, each recorded, saved to recordfileN and played back. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    private GameDriver driver;
    private Sprite recordButton;
    private Sprite playButton;
    private TextureRegion recordImage;
    private TextureRegion playImage;

    @Before
    public void start() {
        this.driver = GameDriver.atPiano();
        this.recordButton = this.driver.piano(21);
        this.playButton = this.driver.piano(22);
        this.recordImage = this.recordButton.getTextureRegion();
        this.playImage = this.playButton.getTextureRegion();
    }

    @After
    public void close() {
        this.driver.close();
    }

    /** Records the keys with the given pauses after each, on the selected slot. */
    private void record(long pause, int... keys) {
        // The same button starts and stops recording, and the keys pressed in between go to the
        // selected slot.
        this.driver.tap(85, 60);
        for (int key : keys) {
            this.driver.press(key);
            GameDriver.sleep(pause);
        }
        this.driver.tap(85, 60);
    }

    private void selectSlot(int slot) {
        // Slot 0 is at x 79 and each next slot 30 px further right: 109, then 139.
        this.driver.tap(79 + 30 * slot, 99);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<MusicNote> saved(int slot) throws Exception {
        // Reads the file back with Java serialization, the form it was saved in; a missing file
        // makes FileInputStream throw.
        try (ObjectInputStream in = new ObjectInputStream(
                new FileInputStream(new File(this.driver.activity.getFilesDir(), "recordfile" + slot)))) {
            return (ArrayList<MusicNote>) in.readObject();
        }
    }

    /**
     * Keeps only Piano_Sfx sounds and waits until count of them are seen. With count 0 the first
     * poll passes, so it returns whatever has arrived.
     */
    private List<String> playedKeys(int count) {
        List<String> keys = new ArrayList<String>();
        this.driver.waitUntil(() -> {
            for (String sound : this.driver.sounds()) {
                if (sound.startsWith("Piano_Sfx")) {
                    keys.add(sound);
                }
            }
            return keys.size() >= count;
        });
        return keys;
    }

    @Test
    public void recordSavesEachNoteWithDelayUntilNext() throws Exception {
        this.driver.tap(85, 60);
        assertNotSame(this.recordImage, this.recordButton.getTextureRegion());
        this.driver.press(1);
        GameDriver.sleep(200);
        this.driver.press(3);
        GameDriver.sleep(600);
        this.driver.press(5);
        this.driver.tap(85, 60);
        assertSame(this.recordImage, this.recordButton.getTextureRegion());

        ArrayList<MusicNote> notes = this.saved(0);
        assertEquals(3, notes.size());
        assertEquals(Arrays.asList(1, 3, 5), Arrays.asList(notes.get(0).key, notes.get(1).key, notes.get(2).key));
        // interval is the time until the next press: the 200 ms sleep gives at least 200 and less
        // than 600, and the last note, having no next, gets 0.
        assertTrue(notes.get(0).interval >= 200 && notes.get(0).interval < 600);
        assertTrue(notes.get(1).interval >= 600);
        assertEquals(0, notes.get(2).interval);
    }

    @Test
    public void playPlaysTakeBackAndStopsAfterCurrentNote() {
        // Records two keys, 600 ms apart, into slot 0.
        this.record(600, 2, 4);
        this.driver.sounds();
        this.driver.tap(130, 60);
        // The play image changes while playback runs and comes back when it ends.
        this.driver.waitUntil(() -> this.playButton.getTextureRegion() != this.playImage);
        assertEquals(Arrays.asList("Piano_Sfx03.mp3", "Piano_Sfx05.mp3"), this.playedKeys(2));
        this.driver.waitUntil(() -> this.playButton.getTextureRegion() == this.playImage);

        // Back in free play, play starts again; a press meanwhile stops after the current note.
        this.driver.tap(130, 60);
        assertEquals(Collections.singletonList("Piano_Sfx03.mp3"), this.playedKeys(1));
        // Tapping play during playback stops it after the note in progress, so only key 2's sound
        // comes.
        this.driver.tap(130, 60);
        assertSame(this.playImage, this.playButton.getTextureRegion());
        GameDriver.sleep(500);
        // After 500 ms no further Piano_Sfx has arrived, which shows that playback stopped.
        assertEquals(Collections.emptyList(), this.playedKeys(0));
    }

    @Test
    public void slotsKeepTheirOwnTakes() throws Exception {
        // Children 25 to 27 are the slot buttons; the selected slot shows the image slot 0 has at
        // the start.
        Sprite[] slots = { this.driver.piano(25), this.driver.piano(26), this.driver.piano(27) };
        TextureRegion used = slots[0].getTextureRegion();
        TextureRegion unused = slots[1].getTextureRegion();
        this.record(50, 6);
        this.selectSlot(1);
        assertSame(unused, slots[0].getTextureRegion());
        assertSame(used, slots[1].getTextureRegion());
        assertSame(unused, slots[2].getTextureRegion());
        // Slot 1 gets keys 7 and 0, and slot 0 keeps its single key 6.
        this.record(50, 7, 0);

        assertEquals(6, this.saved(0).get(0).key);
        assertEquals(2, this.saved(1).size());
        this.selectSlot(0);
        this.driver.sounds();
        this.driver.tap(130, 60);
        // Key 6 sounds as Piano_Sfx07.
        assertEquals(Collections.singletonList("Piano_Sfx07.mp3"), this.playedKeys(1));
    }

    @Test
    public void playOnEmptySlotFailsAndNextPlayStillPlays() {
        // Slot 0 holds key 6, and slot 2 is never recorded.
        this.record(50, 6);
        this.selectSlot(2);
        this.driver.sounds();
        this.driver.tap(130, 60);
        // Play on the empty slot ends with the play image restored.
        this.driver.waitUntil(() -> this.playButton.getTextureRegion() == this.playImage);
        GameDriver.sleep(200);
        // The failed play creates no file for slot 2.
        assertFalse(new File(this.driver.activity.getFilesDir(), "recordfile2").exists());

        this.selectSlot(0);
        // After the failed play, slot 0 still plays.
        this.driver.tap(130, 60);
        assertEquals(Collections.singletonList("Piano_Sfx07.mp3"), this.playedKeys(1));
    }
}
