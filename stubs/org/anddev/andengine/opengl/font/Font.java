/*
 * Stand-in for AndEngine GLES1: a typeface at a size and colour, whose glyphs would go in the
 * texture. Nothing is drawn, so none of them is kept.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {

    public Font(final Texture pTexture, final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor) {
    }
}
