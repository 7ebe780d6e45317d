/* Stand-in for AndEngine GLES1: keeps the fonts that are loaded. */
package org.anddev.andengine.opengl.font;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontManager {
    private final List<Font> mFontsLoaded = new CopyOnWriteArrayList<Font>();

    public void loadFont(final Font pFont) {
        this.mFontsLoaded.add(pFont);
    }
}
