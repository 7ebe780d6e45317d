/*
 * Stand-in for AndEngine GLES1: places an asset image in a texture at a given point. The region
 * takes the image's pixel size, read from its bounds; an image that can't be read is logged and
 * gets an empty region.
 */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class TextureRegionFactory {

    public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
            final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
        return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY,
                bounds.outWidth, bounds.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(final Texture pTexture,
            final Context pContext, final String pAssetPath, final int pTexturePositionX,
            final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
        final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
        return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY,
                bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
    }

    private static BitmapFactory.Options readBounds(final Context pContext, final String pAssetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = pContext.getAssets().open(pAssetPath);
            BitmapFactory.decodeStream(in, null, options);
        } catch (final IOException e) {
            Debug.e("Failed to read the image asset " + pAssetPath, e);
            options.outWidth = 0;
            options.outHeight = 0;
        } finally {
            StreamUtils.close(in);
        }
        return options;
    }
}
