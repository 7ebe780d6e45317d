/* Stand-in for AndEngine GLES1: keeps the textures that are loaded for drawing. */
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<Texture> mTexturesLoaded = Collections.synchronizedSet(new HashSet<Texture>());

    public boolean isTextureLoaded(final Texture pTexture) {
        return this.mTexturesLoaded.contains(pTexture);
    }

    /**
     * Counts the texture loaded at once, while AndEngine only queues it until the GL thread
     * uploads it.
     */
    public void loadTexture(final Texture pTexture) {
        this.mTexturesLoaded.add(pTexture);
    }

    public void loadTextures(final Texture... pTextures) {
        for (final Texture texture : pTextures) {
            this.loadTexture(texture);
        }
    }
}
