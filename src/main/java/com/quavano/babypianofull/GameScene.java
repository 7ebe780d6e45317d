/*
 * Base class for one screen. Its constructor builds the whole scene at once by running a fixed
 * sequence of hooks: first it creates the empty scene and the sound and texture helpers, then it
 * calls the subclass hooks for extra setup, background, sounds, textures, modifiers, sprites and
 * final scene assembly. Subclasses fill the sprite and modifier tables in the earlier hooks and
 * read them in onSetupScene. The name-keyed scene table is the one shared by all screens.
 */
package com.quavano.babypianofull;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public abstract class GameScene {
    protected Hashtable<String, Scene> scenes;

    protected Hashtable<String, Sprite> spritesTable = new Hashtable<String, Sprite>();
    protected Hashtable<String, AnimatedSprite> animatedSpriteTable = new Hashtable<String, AnimatedSprite>();
    protected Hashtable<String, IEntityModifier> modifiersTable = new Hashtable<String, IEntityModifier>();

    protected Scene scene;

    protected Engine engine;
    protected Context context;

    protected GameSoundManager soundManger;
    protected GameTextureManager textureManager;
    protected GameTiledTextureManager tiledTextureManager;
    protected GameTextureManager backgroundTextureManager;

    public GameScene(Engine engine, Context context,Hashtable<String, Scene> scenes) {
        this.engine = engine;
        this.context = context;
        this.scenes = scenes;
        // These hooks run inside the superclass constructor, before any subclass field initializer
        // or constructor body. A subclass therefore must not rely on its own initialized fields
        // inside the hooks.
        this.onLoadScene();
    }

    public Scene getScene() {
        return this.scene;
    }

    public void onLoadScene() {
        // Must come first, because every later hook uses the scene and managers it creates.
        this.onInit();
        this.onExtensiveInit();
        this.onLoadBackground();
        this.onLoadResource();
        this.onLoadModifier();
        this.onLoadSprites();
        this.onSetupScene();
    }

    void onInit() {
        this.scene = new Scene() {

        };
        this.soundManger = new GameSoundManager(this.engine, this.context);
        this.textureManager = new GameTextureManager(this.context);
        this.tiledTextureManager = new GameTiledTextureManager(this.context);
        this.backgroundTextureManager = new GameTextureManager(this.context);
    }

    void onLoadResource() {
        this.onLoadSoundResource();
        this.onLoadTextureResource();

    }

    void onDestory() {

    }

    protected abstract void onLoadModifier();

    protected abstract void onSetupScene();

    public abstract void onLoadBackground();

    public abstract void onLoadSoundResource();

    public abstract void onLoadTextureResource();

    public abstract void onLoadSprites();

    protected abstract void onExtensiveInit();

    void addSprite() {

    }

    void GameSpriteMaker() {

    }
}
