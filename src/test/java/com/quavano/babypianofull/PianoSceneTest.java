/*
 * Drives the Piano scene with GameDriver touches given in camera coordinates. Effects are checked
 * through sprite images, scene child counts and the sounds logged under the Sound tag. Each test
 * starts at Piano with the sound log drained, so a later driver.sounds() returns only what that
 * test caused. The song games are checked against Song objects from a fresh Songs, picked by the
 * title's text. Timed effects are polled with waitUntil.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Piano screen: keys, sound modes, the two song games, the shield and Quit. */
@RunWith(RobolectricTestRunner.class)
public class PianoSceneTest {
    private static final int DOWN = MotionEvent.ACTION_DOWN;
    private static final int MOVE = MotionEvent.ACTION_MOVE;
    private static final int UP = MotionEvent.ACTION_UP;

    private GameDriver driver;
    /**
     * Child 0 of the Piano scene: its text names the song, and it is visible while a song game
     * runs.
     */
    private ChangeableText title;

    @Before
    public void start() {
        this.driver = GameDriver.atPiano();
        this.title = (ChangeableText) this.driver.child("Piano", 0);
        // Drains the sounds logged while starting up.
        this.driver.sounds();
    }

    @After
    public void close() {
        this.driver.close();
    }

    /**
     * Key k plays Piano_Sfx0(k+1).mp3, so key 2 gives Piano_Sfx03.mp3; a single digit covers keys
     * 0 to 7.
     */
    private static List<String> piano(int key) {
        return Collections.singletonList("Piano_Sfx0" + (key + 1) + ".mp3");
    }

    /** The song the title names, as Songs holds it. */
    private Song song() {
        // Each Songs builds the same list, so the match is by name, and the Song returned is a
        // fresh copy with currentnote 0.
        for (Song song : new Songs().songlist) {
            if (song.getSongname().equals(this.title.getText())) {
                return song;
            }
        }
        throw new AssertionError("no song named " + this.title.getText());
    }

    @Test
    public void keyPlaysShowsDownBouncesPetAndSendsDot() {
        // Keys are 60 px wide, so x 150 falls in key 2's span of 120 to 180.
        Sprite key = this.driver.key(2);
        Sprite pet = this.driver.piano(3);
        TextureRegion keyUp = key.getTextureRegion();
        TextureRegion petA = pet.getTextureRegion();
        // Counted before the touch, so the dot the touch adds can be found at index children.
        int children = this.driver.scene().getChildCount();

        this.driver.touch(DOWN, 150, 250);
        assertEquals(piano(2), this.driver.sounds());
        assertNotSame(keyUp, key.getTextureRegion());
        assertNotSame(petA, pet.getTextureRegion());
        // The down adds one child, the dot, at the end of the scene.
        assertEquals(children + 1, this.driver.scene().getChildCount());
        Entity dot = this.driver.scene().getChild(children);
        this.driver.touch(UP, 150, 250);
        // The up alone restores the key's image; the pet and the dot run on their own timing.
        assertSame(keyUp, key.getTextureRegion());

        // The pet drops to y 100 and is back on its a image, the dot gone, after about a second.
        this.driver.waitUntil(() -> pet.getTextureRegion() == petA && !dot.isVisible());
        // The dot is also removed from the scene, not only hidden.
        this.driver.waitUntil(() -> this.driver.scene().getChildCount() == children);
        assertEquals(100, pet.getY(), 0);
        assertEquals(120, pet.getX(), 0);
        assertEquals(50, dot.getY(), 0);
    }

    @Test
    public void dragsAndSecondPointerPressTheirOwnKeys() {
        // Key 0 spans x 0 to 60, so the move to 50 stays on it; x 90 is in key 1 (60 to 120),
        // which sounds and releases key 0.
        TextureRegion up0 = this.driver.key(0).getTextureRegion();
        TextureRegion up1 = this.driver.key(1).getTextureRegion();
        this.driver.touch(DOWN, 30, 250);
        this.driver.touch(MOVE, 50, 260);
        assertEquals(piano(0), this.driver.sounds());
        this.driver.touch(MOVE, 90, 250);
        assertEquals(piano(1), this.driver.sounds());
        assertSame(up0, this.driver.key(0).getTextureRegion());
        assertNotSame(up1, this.driver.key(1).getTextureRegion());

        // Pointer index 1 goes down at x 330, in key 5 (300 to 360), while pointer 0 still holds
        // key 1; only key 5 sounds.
        this.driver.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] { 90, 250 }, new float[] { 330, 250 });
        assertEquals(piano(5), this.driver.sounds());
        // Pointer 1 lifts first, so key 1 stays down until the final UP of pointer 0.
        this.driver.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] { 90, 250 }, new float[] { 330, 250 });
        this.driver.touch(UP, 90, 250);
        assertSame(up1, this.driver.key(1).getTextureRegion());

        // Past either edge, the edge key goes back up.
        TextureRegion up7 = this.driver.key(7).getTextureRegion();
        // x 490 is past the 480 camera width and x -10 is before 0, so neither lands on a key.
        this.driver.touch(DOWN, 450, 250);
        this.driver.touch(MOVE, 490, 250);
        assertSame(up7, this.driver.key(7).getTextureRegion());
        this.driver.touch(DOWN, 30, 250);
        this.driver.touch(MOVE, -10, 250);
        assertSame(up0, this.driver.key(0).getTextureRegion());
    }

    @Test
    public void soundModeButtonCyclesPianoAnimalKid() {
        // Child 23 is the sound-mode button; a tap at (393, 73) hits it.
        Sprite button = this.driver.piano(23);
        TextureRegion pianoImage = button.getTextureRegion();
        // Each tap logs Switch.mp3. Key 3 then logs Piano_Sfx04 and Animal_Sfx04 in Animal mode,
        // Kid_Sfx04 alone in Kid mode, and Piano_Sfx04 back in Piano mode.
        List<String> expected = Arrays.asList("Switch.mp3", "Piano_Sfx04.mp3", "Animal_Sfx04.mp3",
                "Switch.mp3", "Kid_Sfx04.mp3", "Switch.mp3", "Piano_Sfx04.mp3");
        List<TextureRegion> images = new ArrayList<TextureRegion>();
        for (int i = 0; i < 3; i++) {
            this.driver.tap(393, 73);
            images.add(button.getTextureRegion());
            this.driver.press(3);
        }
        assertEquals(expected, this.driver.sounds());
        assertNotSame(pianoImage, images.get(0));
        assertNotSame(images.get(0), images.get(1));
        // The third tap brings back the very region the button started with, so the cycle has
        // three steps.
        assertSame(pianoImage, images.get(2));
    }

    @Test
    public void pianoGameBlinksNextKeyAdvancesOnRightKeyAndFinishes() {
        // A tap at (263, 50) starts the Piano game, which sets the title to a song and shows it.
        this.driver.tap(263, 50);
        assertTrue(this.title.isVisible());
        Song song = this.song();
        this.driver.sounds();
        List<TextureRegion> ups = new ArrayList<TextureRegion>();
        for (int key = 0; key < 8; key++) {
            ups.add(this.driver.key(key).getTextureRegion());
        }
        // Up to the first note whose next note is another key, then that next key: a wrong key.
        int next = 0;
        // Stops at the first note whose key differs from the next note's. With Twinkle's keys 0,
        // 0, 4, next ends at 1.
        while (song.musicnotes.get(next).key == song.musicnotes.get(next + 1).key) {
            next++;
        }
        List<String> tune = new ArrayList<String>();
        // Notes 0 to next-1 are played right, so note next is the one the game waits for.
        for (int i = 0; i < next; i++) {
            this.driver.press(song.musicnotes.get(i).key);
            tune.addAll(piano(song.musicnotes.get(i).key));
        }
        // The note after that has a different key, so pressing it is a wrong key.
        int wrong = song.musicnotes.get(next + 1).key;
        this.driver.press(wrong);
        // Every press sounds, the wrong one included, so the count is the right notes plus one.
        assertEquals(tune.size() + 1, this.driver.sounds().size());

        // The wrong key moved nothing: the expected key still blinks, Up then UpLight then Up.
        int expected = song.musicnotes.get(next).key;
        Sprite hint = this.driver.key(expected);
        // Both polls must pass, so the hinted key has to leave its Up region and then return to
        // it.
        this.driver.waitUntil(() -> hint.getTextureRegion() != ups.get(expected));
        this.driver.waitUntil(() -> hint.getTextureRegion() == ups.get(expected));
        // The title stays visible before each of the remaining presses and hides only after the
        // last one.
        for (int i = next; i < song.musicnotes.size(); i++) {
            assertTrue(this.title.isVisible());
            this.driver.press(song.musicnotes.get(i).key);
        }
        assertFalse(this.title.isVisible());

        // Finish, then the whole song, and the hint stops with every key up.
        tune.clear();
        for (MusicNote note : song.musicnotes) {
            tune.addAll(piano(note.key));
        }
        List<String> played = this.driver.sounds();
        // After the last right note the game plays Finish.mp3 and then the whole song on its own.
        // The log is therefore the pressed notes from next on, then Finish, then every note.
        List<String> expectedSounds = new ArrayList<String>(tune.subList(next, tune.size()));
        expectedSounds.add("Finish.mp3");
        expectedSounds.addAll(tune);
        // Collected across polls, since each sounds() call returns only what is new since the call
        // before.
        this.driver.waitUntil(() -> {
            played.addAll(this.driver.sounds());
            return played.size() >= expectedSounds.size();
        });
        assertEquals(expectedSounds, played);
        // Waits 600 ms, giving a hint blink that is still running time to show on a key.
        GameDriver.sleep(600);
        for (int key = 0; key < 8; key++) {
            assertSame(ups.get(key), this.driver.key(key).getTextureRegion());
        }
    }

    @Test
    public void babyGamePlaysSongWhateverKeyInSoundSetInForce() {
        // Switches the sound mode to Animal, then a tap at (328, 50) starts the Baby game.
        this.driver.tap(393, 73);
        this.driver.tap(328, 50);
        Song song = this.song();
        this.driver.sounds();
        for (MusicNote note : song.musicnotes) {
            // Key 7 each time: the Baby game plays the song's next note whatever key is pressed,
            // and in Animal mode each note sounds both its Piano and its Animal file.
            this.driver.press(7);
            assertEquals(Arrays.asList("Piano_Sfx0" + (note.key + 1) + ".mp3",
                    "Animal_Sfx0" + (note.key + 1) + ".mp3"), this.driver.sounds());
        }
        // The title is still visible after the last note; the press after it sounds nothing and
        // ends the game.
        assertTrue(this.title.isVisible());
        this.driver.press(7);
        assertEquals(Collections.emptyList(), this.driver.sounds());
        assertFalse(this.title.isVisible());
    }

    @Test
    public void musicModeButtonReturnsToFreePlay() {
        // Children 18, 19 and 20 are the Music, Piano and Baby mode buttons, and each changes its
        // image as its mode turns on or off.
        Sprite music = this.driver.piano(18);
        Sprite piano = this.driver.piano(19);
        Sprite baby = this.driver.piano(20);
        TextureRegion musicActive = music.getTextureRegion();
        TextureRegion pianoActive = piano.getTextureRegion();
        this.driver.tap(328, 50);
        TextureRegion pianoIdle = piano.getTextureRegion();
        TextureRegion babyActive = baby.getTextureRegion();
        assertNotSame(pianoActive, pianoIdle);
        assertNotSame(musicActive, music.getTextureRegion());

        // A tap at (199, 50) on the Music button ends the Baby game, hides the title and restores
        // Music's image.
        this.driver.tap(199, 50);
        assertFalse(this.title.isVisible());
        assertSame(musicActive, music.getTextureRegion());
        assertSame(pianoIdle, piano.getTextureRegion());
        assertNotSame(babyActive, baby.getTextureRegion());
        this.driver.sounds();
        // Key 4 plays its own Piano sound again rather than a song note.
        this.driver.press(4);
        assertEquals(piano(4), this.driver.sounds());
    }

    @Test
    public void shieldFollowsLockSlidesToNearerEndAndCoversButtons() {
        // Child 28 is the shield and child 29 the lock, which stays 5 px right of the shield.
        Sprite shield = this.driver.piano(28);
        Sprite lock = this.driver.piano(29);
        Sprite soundMode = this.driver.piano(23);
        TextureRegion pianoImage = soundMode.getTextureRegion();
        // Grabs the lock at x 458 and drags it to 200, and both move with the finger.
        this.driver.touch(DOWN, 458, 68);
        this.driver.touch(MOVE, 200, 68);
        assertEquals(200, shield.getX(), 0);
        assertEquals(205, lock.getX(), 0);
        // A move to x 10 leaves the shield at 200.
        this.driver.touch(MOVE, 10, 68);
        assertEquals(200, shield.getX(), 0);
        // Released at x 100, nearer the left end, the shield slides to x 20, with the lock at 25.
        this.driver.touch(UP, 100, 68);
        this.driver.waitUntil(() -> shield.getX() == 20 && lock.getX() == 25);

        this.driver.sounds();
        // With the shield at the left, the sound-mode tap neither changes the button's image nor
        // plays Switch.mp3.
        this.driver.tap(393, 73);
        assertSame(pianoImage, soundMode.getTextureRegion());
        assertFalse(this.driver.sounds().contains("Switch.mp3"));

        // Grabbed at the lock's new place, x 40, and dropped at 300, nearer the right end, so the
        // shield slides to 435.
        this.driver.touch(DOWN, 40, 68);
        this.driver.touch(MOVE, 300, 68);
        this.driver.touch(UP, 300, 68);
        this.driver.waitUntil(() -> shield.getX() == 435 && lock.getX() == 440);
        this.driver.tap(393, 73);
        // With the shield out of the way, the same tap switches the mode again.
        assertNotSame(pianoImage, soundMode.getTextureRegion());
    }

    @Test
    public void quitShowsWelcome() {
        // A tap at (427, 50) hits the Quit button.
        this.driver.tap(427, 50);
        assertTrue(this.driver.shows("Welcome"));
    }
}
