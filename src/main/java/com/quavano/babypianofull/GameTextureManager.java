/*
 * Packs several asset images into one texture and keeps one region per image, keyed by full asset
 * path. Each layout first measures every image to size a power-of-two texture, then cuts regions
 * at the same offsets. The vertical layout stacks images in one column with a one-pixel gap; the
 * horizontal layout places them side by side with no gap. The load methods run both steps in that
 * order, and the caller must then load getTexture() into the engine.
 */
package com.quavano.babypianofull;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class GameTextureManager {
    /**
     * Keys are prefix plus file name, so lookups must pass the full path, not the bare file name.
     */
    private Hashtable<String, TextureRegion> textureRegionsTable = new Hashtable<String, TextureRegion>();
    Context context;
    Texture texture;

    public GameTextureManager(Context context) {
        this.context = context;
    }

    public Texture getTexture() {
        return this.texture;
    }

    /**
     * Width is the widest image, and height is the sum of the heights plus one per image. For
     * images of 100x50 and 200x80 that gives 200 by 132, which rounds up to a 256 by 256 texture.
     */
    public void generateTexture(String prefixpath, String[] imgPathes,
            TextureOptions textureOption) {
        int[] scale;
        int x = 0, y = 0;
        for (int i = 0; i < imgPathes.length; i++) {
            scale = calOneImageScale(prefixpath + imgPathes[i]);
            if (x <= scale[0])
                x = scale[0];
            y += scale[1] + 1;
        }
        x = this.getNearestSuperiorPowerOf2(x);
        y = this.getNearestSuperiorPowerOf2(y);
        this.texture = new Texture(x, y, textureOption);
    }

    /**
     * Must run after generateTexture with the same list, because it uses this.texture and repeats
     * the same offsets. In the example above, the regions start at y 0 and y 51.
     */
    public void addImagestoTexture(String prefixpath, String[] imgPathes) {
        int y = 0;
        for (int i = 0; i < imgPathes.length; i++) {
            this.textureRegionsTable.put(prefixpath + imgPathes[i],
                    TextureRegionFactory.createFromAsset(this.texture,
                            this.context, prefixpath + imgPathes[i], 0, y));
            y += calOneImageScale(prefixpath + imgPathes[i])[1] + 1;
        }
    }

    public void loadImagestoTexture(String prefixpath, String[] imgPathes,
            TextureOptions textureOption) {
        this.generateTexture(prefixpath, imgPathes, textureOption);
        this.addImagestoTexture(prefixpath, imgPathes);
    }

    /**
     * Sums the widths and takes the tallest height: images of 100x50 and 200x80 give 300 by 80,
     * which rounds to 512 by 128.
     */
    public void generateTexturebyWidth(String prefixpath, String[] imgPathes,
            TextureOptions textureOption) {
        int[] scale;
        int x = 0, y = 0;
        for (int i = 0; i < imgPathes.length; i++) {
            scale = calOneImageScale(prefixpath + imgPathes[i]);
            if (y <= scale[1])
                y = scale[1];
            x += scale[0];
        }
        x = this.getNearestSuperiorPowerOf2(x);
        y = this.getNearestSuperiorPowerOf2(y);
        this.texture = new Texture(x, y, textureOption);
    }

    public void addImagestoTexturebyWidth(String prefixpath, String[] imgPathes) {
        int x = 0;
        for (int i = 0; i < imgPathes.length; i++) {
            this.textureRegionsTable.put(prefixpath + imgPathes[i],
                    TextureRegionFactory.createFromAsset(this.texture,
                            this.context, prefixpath + imgPathes[i], x, 0));
            x += calOneImageScale(prefixpath + imgPathes[i])[0];
        }
    }

    public void loadImagestoTexturebyWidth(String prefixpath,
            String[] imgPathes, TextureOptions textureOption) {
        this.generateTexturebyWidth(prefixpath, imgPathes, textureOption);
        this.addImagestoTexturebyWidth(prefixpath, imgPathes);
    }

    /**
     * Uses every entry the asset directory lists, in list order. The path is also the prefix, so
     * it needs a trailing slash to form valid file paths. On a listing error nothing is created.
     */
    public void loadImgDirtoTexture(String localpath,
            TextureOptions textureOption) {
        try {
            this.loadImagestoTexture(localpath, this.context.getAssets().list(
                    localpath), textureOption);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public TextureRegion getTextureRegionByFilename(String name) {
        return this.textureRegionsTable.get(name);
    }

    private int[] calOneImageScale(String imgPath) {
        final BitmapFactory.Options bitmapLoadOptions = new BitmapFactory.Options();

        // Only the header is decoded, giving width and height without allocating the pixels.
        bitmapLoadOptions.inJustDecodeBounds = true;
        int scale[] = { 0, 0 };

        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(imgPath);

            BitmapFactory.decodeStream(inputStream, null, bitmapLoadOptions);
        } catch (final IOException e) {
            Debug.e("Failed loading Bitmap in AssetTextureSource. AssetPath: "
                    + imgPath, e);
        } finally {
            StreamUtils.close(inputStream);
        }
        scale[0] = bitmapLoadOptions.outWidth;
        scale[1] = bitmapLoadOptions.outHeight;
        return scale;
    }

    private int getNearestSuperiorPowerOf2(final int pNumber) {
        // Rounds up through the base-2 logarithm: 300 gives log2 of about 8.23, the ceiling is 9,
        // so the result is 512.
        return (int) Math.pow(2, Math.ceil(Math.log(pNumber)
                / Math.log(2)));
    }

}
