/*
 * Wraps one sprite with a table of named texture regions, so the sprite's picture can be swapped
 * by key.
 */
package com.quavano.babypianofull;

import java.util.Hashtable;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameSprite {
    String defaultKey;
    Hashtable<String, TextureRegion> textureBox = new Hashtable<String, TextureRegion>();
    private Sprite sprite;

    public GameSprite(Sprite sprite,
            Hashtable<String, TextureRegion> textureBox, String defaultKey) {
        this.defaultKey = defaultKey;
        this.sprite = sprite;
        // The caller's table replaces the empty default, so addTexture writes into that shared
        // table and the caller sees the additions.
        this.textureBox = textureBox;
    }

    public void changeTexture(String key) {
        // An unknown key hands null to the sprite.
        this.sprite.setTextureRegion(this.textureBox.get(key));
    }

    public void addTexture(String key, TextureRegion textureRegion) {
        this.textureBox.put(key, textureRegion);
    }

    public void setDefaultKey(String key) {
        this.defaultKey = key;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

}
