/* Stand-in for AndEngine GLES1: a texture region cut into a grid of equal tiles. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * No current tile is kept in this stub, unlike AndEngine's tiled region, which tracks one.
 */
public class TiledTextureRegion extends TextureRegion {
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX,
            final int pTexturePositionY, final int pWidth, final int pHeight,
            final int pTileColumns, final int pTileRows) {
        super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
        this.mTileColumns = pTileColumns;
        this.mTileRows = pTileRows;
    }

    public int getTileCount() {
        return this.mTileColumns * this.mTileRows;
    }

    public int getTileWidth() {
        return this.getWidth() / this.mTileColumns;
    }

    public int getTileHeight() {
        return this.getHeight() / this.mTileRows;
    }
}
