/* Stand-in for AndEngine GLES1: how a texture is filtered. Nothing is drawn, so only the name is kept. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
