/*
 * Uses the same packing as the plain texture manager, but each image becomes a tiled region split
 * into a grid of frames. Images are measured, stacked in one column with a one-pixel gap in a
 * power-of-two texture, then cut into tiled regions keyed by full asset path.
 * loadTiledImagestoTexture runs sizing and cutting in that order, and the caller must still load
 * the texture into the engine.
 */
package com.quavano.babypianofull;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class GameTiledTextureManager {
    Texture texture;

    private Hashtable<String, TiledTextureRegion> tiledTextureRegionsTable = new Hashtable<String, TiledTextureRegion>();
    Context context;

    public GameTiledTextureManager(Context context) {
        this.context = context;
    }

    public Texture getTexture() {
        return this.texture;
    }

    public void generateTexture(String prefixpath, String[] imgPathes,
            TextureOptions textureOption) {
        int[] scale;
        int x = 0, y = 0;
        // Two images of 64x32 and 128x64 give width 128 and height 33 plus 65, which is 98. That
        // rounds to a 128 by 128 texture.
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
     * rows[i] and colomns[i] belong to imgPathes[i], so both arrays need at least as many entries.
     * The factory takes them as columns, then rows.
     */
    public void addTiledImagestoTexture(String prefixpath, String[] imgPathes,
            int[] rows, int[] colomns) {
        // The offsets must repeat those used for sizing, so generateTexture has to run first with
        // the same image list. In the example above, the regions start at y 0 and y 33.
        int y = 0;
        for (int i = 0; i < imgPathes.length; i++) {
            this.tiledTextureRegionsTable.put(prefixpath + imgPathes[i],
                    TextureRegionFactory.createTiledFromAsset(this.texture,
                            this.context, prefixpath + imgPathes[i], 0, y,
                            colomns[i], rows[i]));
            y += calOneImageScale(prefixpath + imgPathes[i])[1] + 1;
        }
    }

    public void loadTiledImagestoTexture(String prefixpath, String[] imgPathes,
            TextureOptions textureOption, int[] rows, int[] colomns) {
        this.generateTexture(prefixpath, imgPathes, textureOption);
        this.addTiledImagestoTexture(prefixpath, imgPathes, rows, colomns);
    }

    public TiledTextureRegion getTiledTextureRegionByFilename(String name) {
        return this.tiledTextureRegionsTable.get(name);
    }

    private int[] calOneImageScale(String imgPath) {
        final BitmapFactory.Options bitmapLoadOptions = new BitmapFactory.Options();

        // Reads only the image header to get width and height. If the asset cannot be opened, the
        // error is logged and the returned size is whatever the options hold.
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
        // For example, 98 gives log2 of about 6.61, the ceiling is 7, so the result is 128.
        return (int) Math.pow(2, Math.ceil(Math.log(pNumber)
                / Math.log(2)));
    }

}
