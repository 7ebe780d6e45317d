/*
 * Builds an AndEngine title screen with a scrolling two-layer background, a swinging duck wing,
 * bobbing music notes, two mouth animations and a hidden purchase dialogue. The GameScene base
 * supplies the engine, context, scene, scene table and the texture, sprite and modifier tables
 * that these hooks fill. Texture regions must be loaded before sprites are built from them, and
 * the modifiers must already be in modifiersTable when onLoadSprites registers them. onSetupScene
 * then attaches the entities and wires touch: More Songs shows the dialogue, Buy and Cancel inside
 * it open a browser view or hide it, and a touch-down the areas do not take switches to the
 * "Piano" scene.
 */
package com.quavano.babypianofull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * class WelcomeScene. WelcomeScene class is used to display welcome image 
 * <br>
 * <b>Modifier Explained:</b>
 * <br>
 * <DL>
 * <DT><b>1. DuckWing : LoopEntityModifier + SequenceEntityModifier</b></DT>
 * <DD>This modifier is used for the animation of the duck's wing. The duck's wing will swing up and down 
 * </DD>
 * </DL>
 * <p>
 * <DL>
 * <DT><b>2. FloatingNotes : LoopEntityModifier + PathModifier</b></DT>
 * <DD>This modifier is used for the animation of the floating notes.</DD>
 * </DL>
 *
 */
public class WelcomeScene extends GameScene {
   
   /**
    * class WelcomeScene constructor
    *
    * @param engine
    * @param context
    * @param scenes
    */
   public WelcomeScene(Engine engine, Context context, Hashtable<String, Scene> scenes){
      
      // The scenes table is what the touch listener in onSetupScene uses to look up the "Piano"
      // scene.
      super(engine, context, scenes);
   }

   @Override
   protected void onExtensiveInit() {
      
   }

   @Override
   public void onLoadBackground() {
      
      // Both background images are packed into the background texture manager so that their
      // regions can be looked up below by folder plus file name.
      this.backgroundTextureManager.loadImagestoTexture(
            "BabyPiano_IMG/WelcomeSceneBackground/", 
            new String[]{
                  "music_theme_bg.png",
                  "Title_Cloud.png"
            },
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      
      // The first three arguments give a black fill colour and the last is the parallax change per
      // second. Each layer moves by its factor times that change, so with factor 0 the backdrop
      // stays fixed and with factor -5 the cloud drifts about 25 units each second.
      AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0,0,0, 5);
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0,new Sprite(0,0,this.backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeSceneBackground/music_theme_bg.png"))));
      autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5,new Sprite(0,0,this.backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeSceneBackground/Title_Cloud.png"))));
      // The packed texture has to be handed to the engine's texture manager, or the regions above
      // have nothing to draw from.
      this.engine.getTextureManager().loadTexture(this.backgroundTextureManager.getTexture());
      this.scene.setBackground(autoParallaxBackground);
  }

   @Override
   public void onLoadSprites() {
      
      // Every region is looked up by the same folder-plus-name path that onLoadTextureResource
      // loaded, so a renamed file must be changed in both places.
      this.spritesTable.put("MainTitle", new Sprite(0, 0, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_main_title.png")));
      this.spritesTable.put("DuckWing", new Sprite(250, 0, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_duck_wing01.png")));
      // Pivots the wing at local point 139,173, so the rotation swings it around that point rather
      // than around the sprite's centre.
      this.spritesTable.get("DuckWing").setRotationCenter(139, 173);
      // Takes the looping rotation built in onLoadModifier, which therefore has to run before this
      // method.
      this.spritesTable.get("DuckWing").registerEntityModifier(this.modifiersTable.get("DuckWing"));
      
      this.spritesTable.put("LiteNote", new Sprite(250, 0, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_main_lite02.png")));
      // This button and LiteNote are stored in the table, but onSetupScene neither attaches them
      // nor registers them as touch areas.
      this.spritesTable.put("GetFullVersion", new Sprite(330, 160, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_main_getfullversion.png")){
         
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if(pSceneTouchEvent.isActionDown()){
               // On touch-down it starts an ACTION_VIEW intent on the scene's Context, which hands
               // the address to whatever app can view it.
               Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.cnbeta.com"));
               WelcomeScene.this.context.startActivity(i);  
            }
            return true;
         }
         
      });      
      
      // Only shows the dialogue; hiding it is left to Cancel or to the scene listener. Returning
      // true marks the touch as handled.
      this.spritesTable.put("MoreSongs", new Sprite(300, 145, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bt_moresongs.png")){
         
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if(pSceneTouchEvent.isActionDown()){
               WelcomeScene.this.spritesTable.get("DialogueBox").setVisible(true); 
            }  
            return true;
         }
         
      });
      
      // Its position is relative to DialogueBox, because onSetupScene attaches it as the box's
      // child.
      this.spritesTable.put("Cancel", new Sprite(30, 180, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bt_cancel.png")){
         
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            if(pSceneTouchEvent.isActionDown()){
                WelcomeScene.this.spritesTable.get("DialogueBox").setVisible(false);  
            }
            return true;
         }
         
      });
      
      this.spritesTable.put("Buy", new Sprite(210, 180, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bt_buy.png")){
         
         @Override
         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
               float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // Acts only while the dialogue is showing, and does not check the touch action, unlike
            // the other buttons.
            if(WelcomeScene.this.spritesTable.get("DialogueBox").isVisible()){
               Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.cnbeta.com"));
               WelcomeScene.this.context.startActivity(i);  
            }
            return true;
         }
         
      });
      
      // The box starts hidden in onSetupScene. Buy and Cancel ride inside it, so showing or hiding
      // it shows or hides them too.
      this.spritesTable.put("DialogueBox", new Sprite(50, 50, this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/dialogue_box.png")));
      this.spritesTable.put("FloatingNotes", new Sprite(330, 160, 
            this.textureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/bp_main_music.png"))); 
      // The notes sprite starts at 330,160, but the path modifier sets absolute positions, so once
      // it runs the sprite sits on the path's coordinates.
      this.spritesTable.get("FloatingNotes").registerEntityModifier(this.modifiersTable.get("FloatingNotes"));
      
      
      this.animatedSpriteTable.put("CatMouth", new AnimatedSprite(55, 175, this.tiledTextureManager.getTiledTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/music_cat_tiled.png")));
      // The two tiles show for 100 ms and 500 ms, a 600 ms cycle, repeated 100000 times, which is
      // about 16.7 hours of animation.
      this.animatedSpriteTable.get("CatMouth").animate(new long[]{100,500}, 100000);
      
      this.animatedSpriteTable.put("DuckMouth", new AnimatedSprite(322, 82, this.tiledTextureManager.getTiledTextureRegionByFilename("BabyPiano_IMG/WelcomeScene/music_duck_tiled.png")));
      // Equal 500 ms frames make a steady one-second open-and-close cycle.
      this.animatedSpriteTable.get("DuckMouth").animate(new long[]{500,500},100000);

     }

   @Override
   public void onLoadTextureResource() {
      
      // All nine images are packed into one texture, and every region that onLoadSprites uses must
      // be listed here.
      this.textureManager.loadImagestoTexture(
            "BabyPiano_IMG/WelcomeScene/",
            new String[]{         
                  "bp_main_title.png", 
                  "bp_duck_wing01.png",
                  "bp_main_getfullversion.png",
                  "bp_main_lite02.png",
                  "bp_main_music.png",
                  "bt_buy.png",
                  "bt_cancel.png",
                  "bt_moresongs.png",
                  "dialogue_box.png"
            },
            TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      
      this.engine.getTextureManager().loadTexture(this.textureManager.getTexture());
      
      
      // The two arrays hold columns and rows for each file in order, so each image is split into 2
      // columns by 1 row. That gives the two frames whose durations onLoadSprites passes to
      // animate.
      this.tiledTextureManager.loadTiledImagestoTexture(
            "BabyPiano_IMG/WelcomeScene/",
            new String[]{
                  "music_cat_tiled.png",
                  "music_duck_tiled.png"
            },
            TextureOptions.BILINEAR_PREMULTIPLYALPHA,
            new int[]{2,2},
            new int[]{1,1});
      this.engine.getTextureManager().loadTexture(this.tiledTextureManager.getTexture());

  }
   
   @Override
   protected void onLoadModifier() {
      
      // Stored under "GetFullversion", but onLoadSprites never looks up that key, so this loop is
      // attached to nothing.
      this.modifiersTable.put("GetFullversion", 
            new LoopEntityModifier(
               new SequenceEntityModifier(
                     new RotationModifier(1.2f,-10.0f,10.0f),
                     new RotationModifier(1.2f,10.0f,-10.0f)                  
               )
            )   
         );
      
      // A 0.8 s swing from -10 to -30 degrees followed by the swing back makes one 1.6 s flap, and
      // the loop repeats it.
      this.modifiersTable.put("DuckWing", 
         new LoopEntityModifier(
               new SequenceEntityModifier(
                     new RotationModifier(0.8f,-10.0f,-30.0f),
                     new RotationModifier(0.8f,-30.0f,-10.0f)                  
               )
            )   
         );
               
      // Three waypoints, from y 15 to y 0 and back to y 15 at x 0, are covered in 1.5 s with sine
      // ease so the bob slows at each end. The entity-modifier listener is null, and the path
      // listener's callbacks all do nothing.
      this.modifiersTable.put("FloatingNotes", 
            new LoopEntityModifier(
               new PathModifier(1.5f, 
                     new PathModifier.Path(3).to(0,15).to(0, 0).to(0, 15), 
                     null, 
                     new PathModifier.IPathModifierListener() {
                        
                        @Override
                        public void onPathWaypointStarted(
                              PathModifier pPathModifier, IEntity pEntity,
                              int pWaypointIndex) {
                           
                           
                        }
                        
                        @Override
                        public void onPathWaypointFinished(
                              PathModifier pPathModifier, IEntity pEntity,
                              int pWaypointIndex) {
                           
                           
                        }
                        
                        @Override
                        public void onPathStarted(PathModifier pPathModifier,
                              IEntity pEntity) {
                           
                           
                        }
                        
                        @Override
                        public void onPathFinished(PathModifier pPathModifier,
                              IEntity pEntity) {
                           
                           
                        }
                     }, 
                     EaseSineInOut.getInstance())
            ));
      
   }
   
   @Override
   public void onLoadSoundResource() {
      
   }

   @Override
   protected void onSetupScene() {
  
      // With binding on, an area that took a touch-down keeps getting the move and up events of
      // that touch.
      this.scene.setTouchAreaBindingEnabled(true);
      
      // Children draw in the order attached, so the wing sits behind the title and the mouth
      // animations draw on top.
      this.scene.attachChild(this.spritesTable.get("DuckWing"));
      this.scene.attachChild(this.spritesTable.get("MainTitle"));
      this.scene.attachChild(this.spritesTable.get("FloatingNotes"));
      this.scene.attachChild(this.animatedSpriteTable.get("CatMouth"));
      this.scene.attachChild(this.animatedSpriteTable.get("DuckMouth"));
      
      // This runs only for touches that no registered touch area handled, since each button
      // handler returns true.
      this.scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
         
         @Override
         public boolean onSceneTouchEvent(Scene pScene,
               TouchEvent pSceneTouchEvent) {
            if(pSceneTouchEvent.isActionDown()){
               WelcomeScene.this.spritesTable.get("DialogueBox").setVisible(false);
               // Hides the dialogue first so that it is already closed if this scene is shown
               // again.
               WelcomeScene.this.engine.setScene(WelcomeScene.this.scenes.get("Piano"));
            }            
            return true;
         }
      });
      
      // Attached before the dialogue box, so the box draws above it; its touch opens the box.
      this.scene.attachChild(this.spritesTable.get("MoreSongs"));
      this.scene.registerTouchArea(this.spritesTable.get("MoreSongs"));
      
      // Hidden before attaching so that it never shows until More Songs is touched.
      this.spritesTable.get("DialogueBox").setVisible(false);
      this.scene.attachChild(this.spritesTable.get("DialogueBox"));
      // Registering the children as touch areas of the scene does not depend on the box being
      // visible, which is why Buy checks visibility itself.
      this.spritesTable.get("DialogueBox").attachChild(this.spritesTable.get("Buy"));
      this.scene.registerTouchArea(this.spritesTable.get("Buy"));
      this.spritesTable.get("DialogueBox").attachChild(this.spritesTable.get("Cancel"));
      this.scene.registerTouchArea(this.spritesTable.get("Cancel"));
   }

}
