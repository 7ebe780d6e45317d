/*
 * Checks the texture managers' packing against the known sizes of the app's asset images,
 * GameSprite's swap of images by key, and GameConfig's loading of properties. Each test builds its
 * own manager on the Robolectric application. The expected offsets and texture sizes follow from
 * the image sizes given in the comments. Where one manager loads several times, getTexture is read
 * after each load, so each assertion checks the texture that load produced.
 */
package com.quavano.babypianofull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Hashtable;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared helpers, with the app's context: texture packing, GameSprite and GameConfig. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Asset folder that file names are appended to; regions are looked up by the full joined path.
     */
    private static final String WELCOME = "BabyPiano_IMG/WelcomeScene/";
    private static final TextureOptions OPTIONS = TextureOptions.BILINEAR_PREMULTIPLYALPHA;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks where the region starts inside the texture and its size in pixels.
     */
    private static void assertRegion(TextureRegion region, int x, int y, int width, int height) {
        assertEquals(x, region.getTexturePositionX());
        assertEquals(y, region.getTexturePositionY());
        assertEquals(width, region.getWidth());
        assertEquals(height, region.getHeight());
    }

    private static void assertSize(Texture texture, int width, int height) {
        assertEquals(width, texture.getWidth());
        assertEquals(height, texture.getHeight());
    }

    @Test
    public void packsTopToBottomWithGapAndPowerOfTwoSides() {
        GameTextureManager manager = new GameTextureManager(this.app);
        // 80x36 and 130x36: width 130 -> 256, height 37 + 37 = 74 -> 128.
        manager.loadImagestoTexture(WELCOME, new String[] { "bt_buy.png", "bt_moresongs.png" }, OPTIONS);
        assertSize(manager.getTexture(), 256, 128);
        assertRegion(manager.getTextureRegionByFilename(WELCOME + "bt_buy.png"), 0, 0, 80, 36);
        // The second image starts at y 37: the first image's 36 rows plus one empty row.
        assertRegion(manager.getTextureRegionByFilename(WELCOME + "bt_moresongs.png"), 0, 37, 130, 36);

        // A folder in its listing order: 120x40, 140x40, 480x320 -> 512 by 41 + 41 + 321 -> 512.
        String promotion = "BabyPiano_IMG/PromotionScene/";
        // loadImgDirtoTexture lists the folder itself, so the order of the regions follows the
        // asset listing.
        manager.loadImgDirtoTexture(promotion, OPTIONS);
        assertSize(manager.getTexture(), 512, 512);
        // y 82 comes from the two 40-high images, each followed by its 1px gap.
        assertRegion(manager.getTextureRegionByFilename(promotion + "bp_lite_promotion.png"), 0, 82, 480, 320);

        // A path that is not there counts as an empty image and still takes its 1px gap.
        manager.loadImagestoTexture(WELCOME, new String[] { "missing.png", "bt_buy.png" }, OPTIONS);
        // Width 80 rounds up to 128; height 0 + 1 + 37 = 38 rounds up to 64.
        assertSize(manager.getTexture(), 128, 64);
        assertRegion(manager.getTextureRegionByFilename(WELCOME + "missing.png"), 0, 0, 0, 0);
        // The bt_buy image starts one row down, below the empty image's gap.
        assertRegion(manager.getTextureRegionByFilename(WELCOME + "bt_buy.png"), 0, 1, 80, 36);
    }

    @Test
    public void packsSideBySideWithoutGap() {
        GameTextureManager manager = new GameTextureManager(this.app);
        String piano = "BabyPiano_IMG/PianoScene/";
        // 60x136 and 60x60: width 120 -> 128, height 136 -> 256.
        manager.loadImagestoTexturebyWidth(piano, new String[] { "Piano_Key01_Up.png", "music_pet001a.png" }, OPTIONS);
        assertSize(manager.getTexture(), 128, 256);
        // Side by side, the second image starts at x 60, right where the first ends, with no gap,
        // and y stays 0.
        assertRegion(manager.getTextureRegionByFilename(piano + "music_pet001a.png"), 60, 0, 60, 60);
    }

    @Test
    public void packsTiledRegionsTopToBottom() {
        GameTiledTextureManager manager = new GameTiledTextureManager(this.app);
        // Sheets of 2 rows by 1 column: 60x120 and 50x80 -> 64 by 121 + 81 = 202 -> 256.
        manager.loadTiledImagestoTexture(WELCOME, new String[] { "music_cat_tiled.png", "music_duck_tiled.png" },
                OPTIONS, new int[] { 2, 2 }, new int[] { 1, 1 });
        assertSize(manager.getTexture(), 64, 256);
        TiledTextureRegion duck = manager.getTiledTextureRegionByFilename(WELCOME + "music_duck_tiled.png");
        // The duck sheet sits under the cat's 120 rows plus the gap; its 80 rows split into 2
        // tiles of 40.
        assertRegion(duck, 0, 121, 50, 80);
        assertEquals(2, duck.getTileCount());
        assertEquals(50, duck.getTileWidth());
        assertEquals(40, duck.getTileHeight());
    }

    @Test
    public void gameSpriteSwapsImageByKey() {
        GameTextureManager manager = new GameTextureManager(this.app);
        manager.loadImagestoTexture(WELCOME, new String[] { "bt_buy.png", "bt_cancel.png" }, OPTIONS);
        TextureRegion buy = manager.getTextureRegionByFilename(WELCOME + "bt_buy.png");
        TextureRegion cancel = manager.getTextureRegionByFilename(WELCOME + "bt_cancel.png");
        // The Hashtable starts empty, and the images are registered by key before any
        // changeTexture call.
        GameSprite sprite = new GameSprite(new Sprite(0, 0, buy), new Hashtable<String, TextureRegion>(), "buy");
        sprite.addTexture("buy", buy);
        sprite.addTexture("cancel", cancel);
        sprite.changeTexture("cancel");
        // assertSame checks that the sprite holds the very region object the manager returned.
        assertSame(cancel, sprite.getSprite().getTextureRegion());
        sprite.changeTexture("buy");
        assertSame(buy, sprite.getSprite().getTextureRegion());
    }

    @Test
    public void gameConfigReadsPropertiesFromAssets() {
        // Nothing is read at construction, so GetProperty returns null until ReadConfig is called.
        GameConfig config = new GameConfig("test.properties", this.app);
        assertNull(config.GetProperty("greeting"));
        assertTrue(config.ReadConfig());
        assertEquals("hello", config.GetProperty("greeting"));
        // test.properties holds two entries, greeting among them.
        assertEquals(2, config.GetProperties().size());

        // A null name and a name with no asset behind it both make ReadConfig return false, and
        // GetProperties stays null rather than empty.
        for (GameConfig none : new GameConfig[] { new GameConfig(null, this.app),
                new GameConfig("missing.properties", this.app) }) {
            assertFalse(none.ReadConfig());
            assertNull(none.GetProperty("greeting"));
            assertNull(none.GetProperties());
        }
    }
}
