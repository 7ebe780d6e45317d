/*
 * Runs the piano screen: eight keys with matching pets, three sound sets, game-mode buttons, a
 * three-slot recorder and a sliding shield. The GameScene hooks load the font, textures, sounds
 * and sprites, then attach them. Key touches go to PressOneKey, which picks a sound from musicMode
 * and gameMode, advances the current song, appends to the selected recorder while recording, and
 * runs the key, pet and dot effects. Buttons go through pressButton, which switches gameMode,
 * saves the selected slot to a private file, and replays that file on a separate thread. A
 * repeating 0.5 s timer blinks the next expected key in Piano mode.
 */
package com.quavano.babypianofull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Touch handlers, the blink timer and background playback threads all share state through plain
 * fields such as gameMode, keys and pets, with no locking between them.
 */
public class PianoScene extends GameScene{
	/**
	 * Names the interface sprite that was touched; each button's onAreaTouched passes one of these
	 * to pressButton.
	 */
	enum BUTTON { MusicGameModeButton, PianoGameModeButton , BabyGameModeButton, RecorderButton, PlaybackButton, MusicModeButton}
	/**
	 * Music is free play and the mode pressButton falls back to. Piano and Baby follow a randomly
	 * chosen song. Recording and Playing mark the recorder's states, and Playbackstop is the
	 * request that playMusicNotes polls to end a playback early.
	 */
	enum GAMEMODE { Music, Piano , Baby, Recording ,Playing ,Playbackstop,PlayinPianoMode}
	/**
	 * Chooses which sound array PressOneKey plays from; MusicModeButton cycles PianoMode,
	 * AnimalMode, KidMode and back.
	 */
	enum MUSICMODE { PianoMode, AnimalMode,KidMode}
	//for key
	int i;
	
	//for sprites & soudns
	Sprite[] keys, recordButtons ,pets;
	/**
	 * Each key sound array is indexed by key id 0–7 and filled in onLoadSoundResource;
	 * buttonSounds holds the scroll sound at 0 and the switch sound at 1.
	 */
	Sound[] pianoSounds, petSounds,kidSounds, buttonSounds;
	/*sprite textures & sounds*/
	TextureRegion[] keyUpTextures, keyDownTextures, keyLightTextures;
	/**
	 * Pet textures come as an idle (a) set and a pressed (b) set. PressOneKey shows the pressed
	 * one, and its bounce listener restores the idle one.
	 */
	TextureRegion[] petUpTextures, petDownTextures;
	/**
	 * Each manager fills its own texture atlas; onLoadTextureResource hands both to the engine
	 * together with the inherited textureManager's atlas.
	 */
	GameTextureManager petsTextureManager, interfaceTextureManager;
	/**
	 * Shows the song name in Piano and Baby modes; MusicGameModeButton hides it.
	 */
	ChangeableText songTitle;
	/**
	 * Played when the last note of a Piano-mode song is matched, just before the song is replayed.
	 */
	Sound finishSound;
	/*for fonts*/
	Font font;
	
	/*Song data*/
	Songs songs;
	
	/*Recorder data */
	ArrayList<MusicNote> recorder0, recorder1, recorder2;
	/* for record record & play data in array*/
	long recorderTimer;
	/**
	 * Slot 0–2, set by the Record buttons; it selects both the in-memory list and the file name
	 * recordfile0..2 used for saving and playback.
	 */
	int currentRecorder;
	/**
	 * Holds, for each pointer id, the key that pointer is pressing, or 8 for none. 8 is one past
	 * the last key index, so it can never equal a keyid.
	 */
	int[] previousKeys;
	
	/* Game Mode State*/
	GAMEMODE gameMode ; /* state for gameMode*/
	/**
	 * Read by PressOneKey on every key press to pick the sound set.
	 */
	MUSICMODE musicMode;
	//engine instance, context , scenes are provided by GameScene
	public PianoScene(Engine engine, Context context, Hashtable<String, Scene> scenes) {
		super(engine, context, scenes);
		// Holds the song list and the index of the current song, which Piano and Baby modes pick
		// at random.
		songs = new Songs();
		// One list per recorder slot; selectRecorderbyIndex maps 0, 1 and 2 to these three lists.
		recorder0 = new ArrayList<MusicNote>();
		recorder1 = new ArrayList<MusicNote>();
		recorder2 = new ArrayList<MusicNote>();
		// Seven pointer slots, all starting at 8 (no key held); pointer ids index this array
		// directly, so only ids 0 to 6 have a slot.
		previousKeys = new int[]{8,8,8,8,8,8,8};
		currentRecorder = 0; //recorder0
		// Starts in free play with piano sounds, matching the initial textures chosen in
		// onLoadInterface (bp_btn1b and bt_soundmode_piano).
		gameMode = GAMEMODE.Music;
		musicMode = MUSICMODE.PianoMode;
		
	}
	@Override
	protected void onExtensiveInit() {
		
		// Separate managers keep the pet and interface images on their own atlases, apart from the
		// keys on textureManager.
		petsTextureManager  = new GameTextureManager(context);
		interfaceTextureManager = new GameTextureManager(context);
		/*load font*/
		Texture fontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold default typeface at size 18, antialiased, in black. The 256x256 texture is its
		// glyph atlas, and both are loaded into the engine here so that songTitle can be drawn.
		font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true, Color.BLACK);
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(font);
	}
	/**
	 * Setup scene with correct positions
	 */
	@Override
	protected void onSetupScene() {	
		// The last argument reserves room for 30 characters, the most that later setText calls can
		// show.
		songTitle = new ChangeableText(10,2,font,"Baby Piano Full",30);
		songTitle.setVertexBufferManaged(false);
		scene.attachChild(songTitle);
	
		
		 scene.setTouchAreaBindingEnabled(true);
		 scene.setOnAreaTouchTraversalBackToFront();
		 scene.setOnAreaTouchTraversalFrontToBack();
		 // Scene-level listener that only acts on moves past the keyboard's edges. The keys span x
		 // 0 to 480 (eight keys, 60 px each), so a finger sliding off the right restores key 7's
		 // up look and one sliding off the left restores key 0's. Every event is reported handled.
		 scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			 
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionMove()){
					// Logs each move that reaches the scene listener, with its coordinates.
					Log.v("[toucheventMOVE3]","[move]"+pSceneTouchEvent.getX() +" "+pSceneTouchEvent.getY());
					if( pSceneTouchEvent.getX() > 480){
						keys[7].setTextureRegion(keyUpTextures[7]);
					}
					if( pSceneTouchEvent.getX() < 0){
						keys[0].setTextureRegion(keyUpTextures[0]);
					}
				}
					
				return true;
			}
			});
		/*attach Layers sequentially */
		int i;
		/* add pets*/
		for(i=0;i<8;i++) scene.attachChild(spritesTable.get("Pet"+i));
		/* add keys */
		for(i=0;i<8;i++) {
				// Keys are attached after the pets and before the interface, so buttons and the
				// shield draw over them. Each key is also registered as a touch area so that its
				// onAreaTouched runs.
				scene.attachChild(spritesTable.get("Key"+i));
				scene.registerTouchArea(spritesTable.get("Key"+i));
		}
		/* add interfaces */
		scene.attachChild(spritesTable.get("ButtonBoard"));
		scene.registerTouchArea(spritesTable.get("ButtonBoard"));
		scene.attachChild(spritesTable.get("MusicGameMode"));
		scene.registerTouchArea(spritesTable.get("MusicGameMode"));
		scene.attachChild(spritesTable.get("PianoGameMode"));
		scene.registerTouchArea(spritesTable.get("PianoGameMode"));
		scene.attachChild(spritesTable.get("BabyGameMode"));
		scene.registerTouchArea(spritesTable.get("BabyGameMode"));
		scene.attachChild(spritesTable.get("Recorder"));
		scene.registerTouchArea(spritesTable.get("Recorder"));
		scene.attachChild(spritesTable.get("Playback"));
		scene.registerTouchArea(spritesTable.get("Playback"));
		scene.attachChild(spritesTable.get("MusicMode"));
		scene.registerTouchArea(spritesTable.get("MusicMode"));
		scene.attachChild(spritesTable.get("Quit"));
		scene.registerTouchArea(spritesTable.get("Quit"));
		scene.attachChild(spritesTable.get("Record0"));
		scene.registerTouchArea(spritesTable.get("Record0"));
		scene.attachChild(spritesTable.get("Record1"));
		scene.registerTouchArea(spritesTable.get("Record1"));
		scene.attachChild(spritesTable.get("Record2"));
		scene.registerTouchArea(spritesTable.get("Record2"));
		/* add shield and lock */
		scene.attachChild(spritesTable.get("Shield"));
		// Attached last, the shield and its slider sit above every other sprite.
		scene.registerTouchArea(spritesTable.get("Shield"));
		scene.attachChild(spritesTable.get("ShieldLock"));
		scene.registerTouchArea(spritesTable.get("ShieldLock"));
		
	}
	/**
	 * This method loads the background for this scene.
	 */
	@Override
	public void onLoadBackground(){
		// Both images go into backgroundTextureManager's texture, which is loaded into the engine
		// after their regions have been taken.
		backgroundTextureManager.loadImagestoTexture
		(
			"BabyPiano_IMG/WelcomeSceneBackground/",
			new String[]{
					"music_theme_bg.png", "Title_Cloud.png"
				 },
			TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Black clear colour and a parallax change of 5 per second. Each layer's factor scales
		// that change, so the backdrop at 0 stays still while the cloud at -5 keeps drifting.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5); 
	
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeSceneBackground/music_theme_bg.png"))));
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, 0, backgroundTextureManager.getTextureRegionByFilename("BabyPiano_IMG/WelcomeSceneBackground/Title_Cloud.png"))));
		    
		
		engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());
	
		scene.setBackground(autoParallaxBackground);
		
	}
	@Override
	public void onLoadTextureResource() {
		// Loads 24 key images: the up, down and lit versions for keys 1 to 8. onLoadSprites
		// fetches them back by full path, so the names here and there must match exactly.
		textureManager.loadImagestoTexturebyWidth
		(
			"BabyPiano_IMG/PianoScene/",
			new String[]{"Piano_Key01_Up.png", "Piano_Key02_Up.png", "Piano_Key03_Up.png","Piano_Key04_Up.png"
						,"Piano_Key05_Up.png", "Piano_Key06_Up.png", "Piano_Key07_Up.png","Piano_Key08_Up.png"
						,"Piano_Key01_Down.png", "Piano_Key02_Down.png", "Piano_Key03_Down.png","Piano_Key04_Down.png"
						,"Piano_Key05_Down.png", "Piano_Key06_Down.png", "Piano_Key07_Down.png","Piano_Key08_Down.png"
						,"Piano_Key01_UpLight.png", "Piano_Key02_UpLight.png", "Piano_Key03_UpLight.png","Piano_Key04_UpLight.png"
						,"Piano_Key05_UpLight.png", "Piano_Key06_UpLight.png", "Piano_Key07_UpLight.png","Piano_Key08_UpLight.png"
						
						
				 },
			TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// 16 pet images, the idle a set and the pressed b set for pets 1 to 8, looked up by path
		// in onLoadSprites.
		petsTextureManager.loadImagestoTexture
		(
			"BabyPiano_IMG/PianoScene/",
			new String[]{
						"music_pet001a.png", "music_pet002a.png", "music_pet003a.png", "music_pet004a.png"
						,"music_pet005a.png", "music_pet006a.png", "music_pet007a.png", "music_pet008a.png"
						,"music_pet001b.png", "music_pet002b.png", "music_pet003b.png", "music_pet004b.png"
						,"music_pet005b.png", "music_pet006b.png", "music_pet007b.png", "music_pet008b.png"
			
				 },
			TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		
		// 21 interface images: button states, sound-mode icons, the two dot images, the shield and
		// the recorder-slot states, all looked up later by path.
		interfaceTextureManager.loadImagestoTexture
		(
				"BabyPiano_IMG/PianoScene/",
				new String[]{
							"bp_btn1a_ipad.png", "bp_btn1b_ipad.png", "bp_btn2a_ipad.png", "bp_btn2b_ipad.png"
							,"bp_btn3a_ipad.png", "bp_btn3b_ipad.png", "bt_play_tostart.png", "bt_play_tostop.png"
							,"bt_record_tostart.png", "bt_record_tostop.png", "bt_soundmode_animal.png", "bt_soundmode_piano.png"
							,"bt_soundmode_kid.png", "bg_features.png","bt_features_close.png", "music_dot01.png"
				 			,"music_dot02.png", "bg_shield.png" , "bt_shield_slide.png","bt_recorder_record_used.png"
				 			,"bt_recorder_record.png"},
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Loads the three atlases filled above into the engine in one call.
		engine.getTextureManager().loadTextures(
				textureManager.getTexture(),
				petsTextureManager.getTexture(),
				interfaceTextureManager.getTexture());
	}

	@Override
	public void onLoadSoundResource() {
		// Key index i maps to file number i+1. For example, i=0 loads Piano_Sfx01.mp3,
		// Animal_Sfx01.mp3 and Kid_Sfx01.mp3 under the names Key0, Pet0 and Kid0.
		for(int i =0 ;i<8;i++){
			soundManger.addSound("Key"+i,"BabyPiano_AUDIO/Piano_Sfx0"+(i+1)+".mp3");
			soundManger.addSound("Pet"+i,"BabyPiano_AUDIO/Animal_Sfx0"+(i+1)+".mp3");
			soundManger.addSound("Kid"+i,"BabyPiano_AUDIO/Kid_Sfx0"+(i+1)+".mp3");
			
		}
		soundManger.addSound("Finish","BabyPiano_AUDIO/Finish.mp3");
		soundManger.addSound("ButtonSound1","BabyPiano_AUDIO/Scroll.mp3");
		soundManger.addSound("ButtonSound2","BabyPiano_AUDIO/Switch.mp3");
		
		
		// Sounds are fetched by the names registered above, so each lookup must come after its
		// addSound.
		finishSound = soundManger.getSound("Finish");
		
		// Array position is the key id, so pianoSounds[3] is Key3, the fourth key.
		pianoSounds = new Sound[]{
				soundManger.getSound("Key0"),
				soundManger.getSound("Key1"),
				soundManger.getSound("Key2"),
				soundManger.getSound("Key3"),
				soundManger.getSound("Key4"),
				soundManger.getSound("Key5"),
				soundManger.getSound("Key6"),
				soundManger.getSound("Key7")
		};
		
		// Pet sounds are layered over piano notes in AnimalMode, by the same key index.
		petSounds = new Sound[]{
				soundManger.getSound("Pet0"),
				soundManger.getSound("Pet1"),
				soundManger.getSound("Pet2"),
				soundManger.getSound("Pet3"),
				soundManger.getSound("Pet4"),
				soundManger.getSound("Pet5"),
				soundManger.getSound("Pet6"),
				soundManger.getSound("Pet7")
		};
		// Kid sounds replace the piano notes entirely in KidMode.
		kidSounds = new Sound[]{
				soundManger.getSound("Kid0"),
				soundManger.getSound("Kid1"),
				soundManger.getSound("Kid2"),
				soundManger.getSound("Kid3"),
				soundManger.getSound("Kid4"),
				soundManger.getSound("Kid5"),
				soundManger.getSound("Kid6"),
				soundManger.getSound("Kid7")
		};
		
		// Index 0 is the scroll sound used by the shield; index 1 is the switch sound used by the
		// buttons.
		buttonSounds = new Sound[]{
				soundManger.getSound("ButtonSound1"),
				soundManger.getSound("ButtonSound2")};
		
		
	}

	@Override
	public void onLoadSprites() {
		//load keys
		keyUpTextures = new TextureRegion[]{
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key01_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key02_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key03_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key04_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key05_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key06_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key07_Up.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key08_Up.png")
				};
		keyDownTextures = new TextureRegion[]{
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key01_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key02_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key03_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key04_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key05_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key06_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key07_Down.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key08_Down.png")
				};
		// These lit variants are what the blink timer alternates with the up texture to make a key
		// flash.
		keyLightTextures = new TextureRegion[]{
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key01_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key02_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key03_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key04_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key05_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key06_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key07_UpLight.png"),
				textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key08_UpLight.png")
				};
		
		// The idle pet looks, which the bounce listener restores after each press.
		petUpTextures = new TextureRegion[]{
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet001a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet002a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet003a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet004a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet005a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet006a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet007a.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet008a.png")
		};
		// The pressed pet looks, shown by PressOneKey at the start of the bounce.
		petDownTextures = new TextureRegion[]{
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet001b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet002b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet003b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet004b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet005b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet006b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet007b.png"),
				petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet008b.png")
				};
		/*create pet and key sprites; each key remembers its index*/
		for ( i = 0;i<8;i++){

			// Pets sit in a row 60 px apart at y 104, above the keys. The width is forced to 60 so
			// each pet matches its key's column.
			Sprite petSprite = new Sprite(i*60,104,petsTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_pet00"+(i+1)+"a.png"));
			petSprite.setWidth(60);
			spritesTable.put("Pet"+i , petSprite);
			
			// The loop runs on the field i, not on a local, so keyid copies its value as each key
			// is created. Reading i later from a handler would give 8, the value left after the
			// loop.
			final Sprite keySprite = new Sprite(i*60,184,textureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/Piano_Key0"+(i+1)+"_Up.png")){
				private int keyid = i;
				@Override 
				  public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
				      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				     
				      // The raw action code is compared, pointer-index bits included, not a masked
				      // value.
				      int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				    
				      boolean handled= false;
				      
				      switch (actionid) {
				        case MotionEvent.ACTION_UP:
				        case MotionEvent.ACTION_POINTER_UP:
				        // The _2_ actions are those of pointer index 1. Other indexes land in the
				        // default branch.
				        case MotionEvent.ACTION_POINTER_2_UP:
				          /* release the key this pointer was holding */
				        	if ( previousKeys[pSceneTouchEvent.getPointerID()] ==8){
				        		 // This pointer holds no key, so there is no texture to restore.
				        		 handled =true;
				        		 break;
				        	}
				        	else{
				        		 // Restores the up look of the key this pointer last pressed,
				        		 // which may be another key if the finger slid. The sound is not
				        		 // stopped.
				        		 keys[previousKeys[pSceneTouchEvent.getPointerID()]].setTextureRegion(keyUpTextures[previousKeys[pSceneTouchEvent.getPointerID()]]);
					        	 previousKeys[pSceneTouchEvent.getPointerID()] = 8;
					        	 handled =true;
					        	 break;
				        	}
				     
				        case MotionEvent.ACTION_DOWN:
				        case MotionEvent.ACTION_POINTER_DOWN:
				        case MotionEvent.ACTION_POINTER_2_DOWN:
				          /* press the key and remember it for this pointer */
				        	PressOneKey(keyid,pSceneTouchEvent);
				        	previousKeys[pSceneTouchEvent.getPointerID()] =keyid;
				        	// Down is the only branch that reports the touch as unhandled.
				        	handled =false;
				        
				          break;
				        case MotionEvent.ACTION_CANCEL:
				        	Log.v("[action]","[actionCANCEL]"+keyid+ " id:"+pSceneTouchEvent.getPointerID());
				        	
				        	handled =true;
				          break;
				        case MotionEvent.ACTION_OUTSIDE:
				        	Log.v("[action]","[actionOUTSIDE]"+keyid+ " id:"+pSceneTouchEvent.getPointerID());
				        	
				        	handled =true;
				          break;
				        case MotionEvent.ACTION_MOVE: 
				        	// Entering a new key while sliding releases the old key's look (8
				        	// means none) and presses the new key. Each key therefore sounds once
				        	// each time the finger enters it, not on every move event.
				        	if(previousKeys[pSceneTouchEvent.getPointerID()]!= keyid){
				        		if(previousKeys[pSceneTouchEvent.getPointerID()]!=8)
				        			keys[previousKeys[pSceneTouchEvent.getPointerID()]].setTextureRegion(keyUpTextures[previousKeys[pSceneTouchEvent.getPointerID()]]);
				        		PressOneKey(keyid,pSceneTouchEvent);
				        		previousKeys[pSceneTouchEvent.getPointerID()] = keyid;
				        	}
				        	handled =true;
				          break;
				          default:
				        	  
				        	  // Any other action code, such as a pointer index above 1, is only
				        	  // logged.
				        	  Log.v("[action]","[actionDEFALT]"+keyid+ " id:"+pSceneTouchEvent.getPointerID()+" action:"+pSceneTouchEvent.getAction()); 
				        	  handled =true;
				      }
				      /* Remember that touch event was handled! */
				      return handled;
				  }
			};
			// Stored by name so that onSetupScene and the keys array below can retrieve it.
			spritesTable.put("Key"+i, keySprite);
		}
		// Builds the button sprites and recordButtons here, because onSetupScene later attaches
		// them from spritesTable.
		onLoadInterface();
		// Array position equals keyid, so the handlers, the blink timer and PressOneKey can index
		// keys directly.
		keys = new Sprite[] { 
				spritesTable.get("Key0"),
				spritesTable.get("Key1"),
				spritesTable.get("Key2"),
				spritesTable.get("Key3"),
				spritesTable.get("Key4"),
				spritesTable.get("Key5"),
				spritesTable.get("Key6"),
				spritesTable.get("Key7")
				};
		
		pets = new Sprite[] { 
				spritesTable.get("Pet0"),
				spritesTable.get("Pet1"),
				spritesTable.get("Pet2"),
				spritesTable.get("Pet3"),
				spritesTable.get("Pet4"),
				spritesTable.get("Pet5"),
				spritesTable.get("Pet6"),
				spritesTable.get("Pet7")
				};
	}
private void onLoadInterface(){
	
		/* Sprites */
		spritesTable.put("ButtonBoard", new Sprite(30,15,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bg_features.png")));
		// The game-mode buttons share one pattern: on a down action only, they play the switch
		// sound and pass their button id to pressButton. Every touch action is reported handled.
		spritesTable.put("MusicGameMode", new Sprite(169,30,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn1b_ipad.png")){
		@Override
			public boolean onAreaTouched(
			          TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.MusicGameModeButton);
					
				}
				return true ;
			}
		}); 
		
		spritesTable.put("PianoGameMode", new Sprite(233,30,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn2b_ipad.png")){
			@Override
			public boolean onAreaTouched(
			          TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.PianoGameModeButton);
				}
				return true ;
			}
		}); 
		
		spritesTable.put("BabyGameMode", new Sprite(298,30,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn3b_ipad.png")){
			@Override
			public boolean onAreaTouched(
			          TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.BabyGameModeButton);
				}
				return true ;
			}
		}); 
		
		spritesTable.put("Recorder", new Sprite(65,40,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostart.png")){
			@Override
			public boolean onAreaTouched(
			          TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.RecorderButton);
				}
				return true ;
			}
		}); 
		
		// Toggles playback of the saved file for the selected slot; the icon changes in the
		// playback thread.
		spritesTable.put("Playback", new Sprite(110,40,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_play_tostart.png")){
			@Override
			public boolean onAreaTouched(
			          TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.PlaybackButton);
				}
				return true ;
			}
		}); 
		
		// Starts with the piano icon to match musicMode's initial PianoMode.
		spritesTable.put("MusicMode", new Sprite(370,55,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_soundmode_piano.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					pressButton(BUTTON.MusicModeButton);
				}
				return true ;
			}
		}); 
		
		spritesTable.put("Quit", new Sprite(420,35,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_features_close.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					// Switches to the scene registered under Welcome in the shared scenes table;
					// gameMode and unsaved recordings are left as they are.
					engine.setScene(scenes.get("Welcome"));
				}
				return true ;
			}
		}); 
		
		spritesTable.put("Shield", new Sprite(435,8,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bg_shield.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
					// Plays the scroll sound for any touch action on the shield, moves included,
					// and takes the touch.
					buttonSounds[0].play();
				return true ;
			}
		}); 
		
		spritesTable.put("ShieldLock", new Sprite(440,43,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_shield_slide.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				
				switch(pSceneTouchEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// The shield follows the finger only while x is between 20 and 435, the two
					// rest positions used on release. The lock sits 5 px right of the shield at a
					// fixed height.
					if ( pSceneTouchEvent.getX()<435 &&pSceneTouchEvent.getX()>20 ){
						Log.v("","[touch]"+pSceneTouchEvent.getX());
						buttonSounds[0].play();
						spritesTable.get("Shield").setPosition(pSceneTouchEvent.getX(),8);
						spritesTable.get("ShieldLock").setPosition(pSceneTouchEvent.getX()+5,43);
					}
					
					break;
				case MotionEvent.ACTION_UP:
					// On release the shield snaps over 0.2 s to a side chosen by the 240 px
					// midpoint: x 300 goes right to 435/440, x 100 goes left to 20/25. Old
					// modifiers are cleared first so that a new slide does not compete with a
					// running one.
					if( pSceneTouchEvent.getX() > 240){
						spritesTable.get("Shield").clearEntityModifiers();
						spritesTable.get("Shield").registerEntityModifier(new MoveXModifier(0.2f,pSceneTouchEvent.getX(),435));
						spritesTable.get("ShieldLock").clearEntityModifiers();
						spritesTable.get("ShieldLock").registerEntityModifier(new MoveXModifier(0.2f,pSceneTouchEvent.getX(),440));
					}
					else{
						spritesTable.get("Shield").clearEntityModifiers();
						spritesTable.get("Shield").registerEntityModifier(new MoveXModifier(0.2f,pSceneTouchEvent.getX(),20));
						spritesTable.get("ShieldLock").clearEntityModifiers();
						spritesTable.get("ShieldLock").registerEntityModifier(new MoveXModifier(0.2f,pSceneTouchEvent.getX(),25));
					}
					
					break;
				}
				return true ;
			}
		}); 
		
		// Slot 0 starts with the used texture to match currentRecorder's initial value of 0.
		spritesTable.put("Record0", new Sprite(65,85,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_recorder_record_used.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					// currentRecorder is set before chooseRecorder because chooseRecorder takes
					// the highlight from that field.
					currentRecorder = 0;
					chooseRecorder(0);
				}
				return true ;
			}
		}); 
		
		// Slots 1 and 2 start with the unused texture.
		spritesTable.put("Record1", new Sprite(95,85,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_recorder_record.png")){
		@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if( pSceneTouchEvent.isActionDown() ){
					buttonSounds[1].play();
					currentRecorder = 1;
					chooseRecorder(1);
				}
				return true ;
			}
		}); 
		
		spritesTable.put("Record2", new Sprite(125,85,interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_recorder_record.png")){
			@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if( pSceneTouchEvent.isActionDown() ){
						buttonSounds[1].play();
						currentRecorder = 2;
						chooseRecorder(2);
					}
					return true ;
				}
			});
		// Position equals slot number, which chooseRecorder relies on.
		recordButtons = new Sprite[] { 
				spritesTable.get("Record0"),
				spritesTable.get("Record1"),
				spritesTable.get("Record2"),
				};
	}
	
	/*take a recorder index , chooseit , release others recorder */
	private void chooseRecorder(int recorderIndex){
		
		// Highlights the slot equal to currentRecorder and resets the other two. The highlight
		// comes from the field, so callers must set currentRecorder first.
		for(int i =0; i<3;i++){
			if(i==currentRecorder)
				recordButtons[i].setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_recorder_record_used.png"));
			else
				recordButtons[i].setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_recorder_record.png"));
		}
	}
	/* select recorder by index*/
	private ArrayList<MusicNote> selectRecorderbyIndex(int recorderIndex){
		// Any index outside 0–2 leaves this null and returns null.
		ArrayList<MusicNote> selectedRecorder=null;
		switch(recorderIndex){
		case 0:
			selectedRecorder = recorder0;
			break;
		case 1:
			selectedRecorder = recorder1;
			break;
		case 2:
			selectedRecorder = recorder2;
			break;
		}
		return selectedRecorder;
	}
	/*Called when button is pressed*/
	private void pressButton(BUTTON pressedButton ){
		
		switch(pressedButton){
		case MusicGameModeButton:{
			songTitle.setVisible(false);
			spritesTable.get("Recorder").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostart.png"));
			          
			// Every mode switch saves the selected slot to recordfile0..2. An empty list writes
			// nothing, and write errors are swallowed.
			try {
				saveMusicNote(selectRecorderbyIndex(currentRecorder),"recordfile"+currentRecorder);
				} catch (IOException e) { }
			
			// Only a real mode change swaps the three button textures. Pressing this while
			// Recording or Playing also lands here, so those modes reset to Music.
			if (gameMode!=GAMEMODE.Music){
				spritesTable.get("MusicGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn1b_ipad.png"));
				spritesTable.get("PianoGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn2a_ipad.png"));
				spritesTable.get("BabyGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn3a_ipad.png"));
				gameMode = GAMEMODE.Music;
			}
		}
			break;
		case PianoGameModeButton:
			spritesTable.get("Recorder").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostart.png"));
			try {
				saveMusicNote(selectRecorderbyIndex(currentRecorder),"recordfile"+currentRecorder);
				} catch (IOException e) { }
			
			
			if (gameMode!=GAMEMODE.Piano){
				spritesTable.get("MusicGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn1a_ipad.png"));
				spritesTable.get("PianoGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn2b_ipad.png"));
				spritesTable.get("BabyGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn3a_ipad.png"));
				// Picks a random song index from 0 to length-1 and rewinds that song to its first
				// note before showing its name.
				songs.currentsong = rand.nextInt(songs.songlist.length);
				songs.songlist[songs.currentsong].currentnote = 0;
				songTitle.setText(songs.songlist[songs.currentsong].getSongname());
				songTitle.setVisible(true);
				gameMode = GAMEMODE.Piano;
				// Starts the 0.5 s blink timer for the next expected key. The timer callback
				// unregisters it when the mode leaves Piano or the song runs out.
				scene.registerUpdateHandler(playbackTimerHandler);
			}
			break;
		case BabyGameModeButton:
			spritesTable.get("Recorder").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostart.png"));
			try {
				saveMusicNote(selectRecorderbyIndex(currentRecorder),"recordfile"+currentRecorder);
				} catch (IOException e) { }
			if (gameMode!=GAMEMODE.Baby){
				spritesTable.get("MusicGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn1a_ipad.png"));
				spritesTable.get("PianoGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn2a_ipad.png"));
				spritesTable.get("BabyGameMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bp_btn3b_ipad.png"));
				// Same song pick as Piano mode, but without the blink timer; in Baby mode any key
				// plays the song's next note.
				songs.currentsong = rand.nextInt(songs.songlist.length);
				songs.songlist[songs.currentsong].currentnote = 0;
				songTitle.setText(songs.songlist[songs.currentsong].getSongname());
				songTitle.setVisible(true);
				gameMode = GAMEMODE.Baby;
		}
			break;
		case RecorderButton:
			// The recorder toggles: a second press saves the slot and returns to Music.
			if (gameMode == GAMEMODE.Recording){
				spritesTable.get("Recorder").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostart.png"));
				try {
				saveMusicNote(selectRecorderbyIndex(currentRecorder),"recordfile"+currentRecorder);
				} catch (IOException e) { }
				gameMode = GAMEMODE.Music;
			}else{
				// Resetting first saves whichever slot is selected and restores the Music textures
				// before recording begins.
				pressButton(BUTTON.MusicGameModeButton); /*Reset every mode*/
				spritesTable.get("Recorder").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_record_tostop.png"));
				gameMode = GAMEMODE.Recording;
				// Recording replaces the slot's earlier notes in memory; the file keeps the old
				// notes until the next save.
				selectRecorderbyIndex(currentRecorder).clear();
				/* update Timer*/
				// Starts the clock that the first recorded note is measured from.
				recorderTimer = new Date().getTime();
			}
			
			break;
		case PlaybackButton:
			// A press during playback only requests a stop. playMusicNotes sees Playbackstop
			// before its next note and switches to Music.
			if(gameMode == GAMEMODE.Playing){
				spritesTable.get("Playback").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_play_tostart.png"));
				gameMode = GAMEMODE.Playbackstop;
			}else{
				pressButton(BUTTON.MusicGameModeButton);/*Reset every mode*/
				// Playback runs on its own thread because playMusicNotes sleeps between notes; on
				// the touch thread it would stall input for the whole song.
				// Playing is set before the thread starts, so a second quick press stops this
				// playback instead of starting another.
				gameMode = GAMEMODE.Playing;
				Runnable runnable = new Runnable(){
					@Override
					public void run() {
						spritesTable.get("Playback").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_play_tostop.png"));
						try {
							
							// Reads the saved file for the selected slot, so notes recorded but
							// not yet saved are not heard. A missing file throws and falls into
							// the catch, which restores the button and Music mode.
							ArrayList<MusicNote> mnoteload= loadMusicNote("recordfile"+currentRecorder);
							playMusicNotes(mnoteload);
							spritesTable.get("Playback").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_play_tostart.png"));
							gameMode = GAMEMODE.Music;
						} catch (Exception e) {
							spritesTable.get("Playback").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_play_tostart.png"));
							gameMode = GAMEMODE.Music;
							e.printStackTrace();
						}
						
                  };
				};
				Thread thread = new Thread(runnable);
				thread.start();
			}
			break;	
		case MusicModeButton:
			// Cycles PianoMode, then AnimalMode, then KidMode, then PianoMode, swapping the icon
			// to match each step.
			if(musicMode == MUSICMODE.AnimalMode){
				musicMode = MUSICMODE.KidMode;
				spritesTable.get("MusicMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_soundmode_kid.png"));
			}else if(musicMode == MUSICMODE.PianoMode){
				musicMode = MUSICMODE.AnimalMode;
				spritesTable.get("MusicMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_soundmode_animal.png"));
			}
			else if(musicMode == MUSICMODE.KidMode){
				musicMode = MUSICMODE.PianoMode;
				spritesTable.get("MusicMode").setTextureRegion(interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/bt_soundmode_piano.png"));
			}
			break;
			
		}
	}
	/*code for each key*/
	private void PressOneKey(int keyid,TouchEvent pSceneTouchEvent){
	 
     // Step 1 picks the sound set, and step 2 decides by gameMode whether the touched key or the
     // song's next note sounds. Steps 3 and 4 below then apply to every sound set alike.
     switch(musicMode ){ /*1.set sounds depend on softsound*/
		case PianoMode:{
			switch(gameMode){ /*2.gamemode differences*/
			case Baby:{
					// Baby mode ignores which key was touched: each press plays the song's next
					// note and advances it. Once getNote returns null, the song is over and the
					// mode resets to Music.
					MusicNote mn = songs.songlist[songs.currentsong].getNote();
					if(mn!=null){
						// The sound follows the song, but the key, pet and dot effects below still
						// use the touched keyid.
						pianoSounds[mn.key].play();
					}else{
						pressButton(BUTTON.MusicGameModeButton);
					}
					break;
				}
			case Piano:{
					// Piano mode always sounds the touched key; whether it advances the song is
					// decided in step 3.
					pianoSounds[keyid].play();
					/*check end of song */
					if(songs.songlist[songs.currentsong].isLastNote()){
					
					}
					break;
				}
			default:
				// Music, Recording, Playing and the remaining modes all sound the touched key.
				pianoSounds[keyid].play();
					/*check end of song */
					if(songs.songlist[songs.currentsong].isLastNote()){
					
					}
					break;
			}
			
			break;
		}
		case AnimalMode:{
			switch(gameMode){
			case Baby:{
				MusicNote mn = songs.songlist[songs.currentsong].getNote(); 
				if(mn !=null){
					// Animal mode layers the pet sound over the piano note of the same index.
					pianoSounds[mn.key].play();
					petSounds[mn.key].play();
				}else{
					pressButton(BUTTON.MusicGameModeButton);
				}
					break;
				}
			case Piano:{
					pianoSounds[keyid].play();
					petSounds[keyid].play();
					/*!!!check end of song */
					if(songs.songlist[songs.currentsong].isLastNote()){
					
					}
					break;
				}
			default:{
				pianoSounds[keyid].play();
				petSounds[keyid].play();
				/*!!!check end of song */
				if(songs.songlist[songs.currentsong].isLastNote()){
				
				}
				break;
				}
			}
		
			break;
		}
		case KidMode:{
			switch(gameMode){
			case Baby:{
				MusicNote mn = songs.songlist[songs.currentsong].getNote(); 
				if(mn !=null){
					// Kid mode plays the kid sound alone, with no piano note under it.
					kidSounds[mn.key].play();
				}else{
					pressButton(BUTTON.MusicGameModeButton);
				}
					break;
				}
			case Piano:{
					kidSounds[keyid].play();
					/*!!!check end of song */
					if(songs.songlist[songs.currentsong].isLastNote()){
					
					}
					break;
				}
	
			default:{
				kidSounds[keyid].play();
				/*!!!check end of song */
				if(songs.songlist[songs.currentsong].isLastNote()){
				
				}
				break;
				}
			}
			break;
		}
		}
     
     /*3.Override code in curremt modes*/
     if(gameMode == GAMEMODE.Piano){
    	 	// Advances the song only when the touched key matches its next note; wrong keys still
    	 	// sound but leave the song where it is.
    	 	if(songs.songlist[songs.currentsong].isLastNote()==false){
    	 		int currentkey = songs.songlist[songs.currentsong].getNotewoIncreament().key;
    	 		if (currentkey == keyid)
    	 			songs.songlist[songs.currentsong].getNote();
    	 	}else{
    	 		// On the last note, a matching key ends the round: the mode resets to Music, and a
    	 		// new thread plays the finish sound and then replays the whole song, sleeping
    	 		// between notes away from the touch thread.
    	 		int currentkey = songs.songlist[songs.currentsong].getNotewoIncreament().key;
  	 			if (currentkey == keyid){
  	 				pressButton(BUTTON.MusicGameModeButton);
  	 				Runnable playsong = new Runnable(){
						   public void run() {
			        			finishSound.play();
			        			// The replay calls PressOneKey for each note while gameMode is
			        			// Music, so it takes the default sound branch and also shows the
			        			// key and pet effects.
			        			playMusicNotes(songs.songlist[songs.currentsong].musicnotes);
							
			        	
			        		}
			        	};
			        		
			         Thread thread =  new Thread(playsong);
			         thread.start();
  	 			
  	 			}
    	 	}
     }
	/* add key data to recorder when gameMode==Recording*/
   	if(gameMode == GAMEMODE.Recording){
   			// Each note stores the gap since the previous event. With recording started at t=1000
   			// ms and keys at 1500 and 1800, the notes are (500, k1) and (300, k2).
   			long currenttime = new Date().getTime();
   			selectRecorderbyIndex(currentRecorder).add(new MusicNote(currenttime-recorderTimer ,keyid));
   			recorderTimer= currenttime;
   		}
    	
   	/*4.Press Effect */
   	if ( gameMode != GAMEMODE.PlayinPianoMode)
   	keys[keyid].setTextureRegion(keyDownTextures[keyid]);
   	
   	// Shows the pressed pet; the bounce below restores the idle texture when it ends.
   	pets[keyid].setTextureRegion(petDownTextures[keyid]);
   	
   	// Clearing first lets a quick second press restart the bounce instead of adding a second
   	// modifier to the same pet.
   	pets[keyid].clearEntityModifiers();//clear
	// Over 1 s with elastic easing, the pet moves from y 80 to y 100 in its own column. It ends at
	// y 100, 4 px above the 104 it was created at.
	pets[keyid].registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			pets[keyid].setTextureRegion(petUpTextures[keyid]);
		}
		},
		new MoveModifier(1,keyid*60,keyid*60,80,100,EaseElasticOut.getInstance())));
	// nextInt(2) gives 0 or 1, choosing one of the two dot images with equal odds.
	int randNum = rand.nextInt(2);
	Sprite  musicdot = new Sprite(keyid*60,120,
			randNum==1?
					interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_dot01.png"):
					interfaceTextureManager.getTextureRegionByFilename("BabyPiano_IMG/PianoScene/music_dot02.png")
			);
	
	// Over 1 s the dot fades from alpha 1 to 0 while rising from y 100 to 50, 20 pixels into the
	// key's column. Once done it is hidden, no longer updated, and detached on the next update.
	musicdot.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				
				// Hiding the dot and ignoring its updates stops it at once. The detach is posted
				// to the update thread so the scene's child list is not changed from inside this
				// modifier callback.
				pItem.setVisible(false);
				pItem.setIgnoreUpdate(true);
				engine.runOnUpdateThread(new Runnable(){
					@Override
					public void run() {
						scene.detachChild(musicdot);
					}
				});
			}
			},
			new AlphaModifier(1,1,0),
			new MoveModifier(1,keyid*60+20,keyid*60+20,100,50))
			);
	// Attached as the newest child, so the dot draws over the keys and the interface.
	scene.attachChild(musicdot);
	}
	
	/**
	 * Only restores the key's up texture; playMusicNotes calls it after each note's wait.
	 */
	private void ReleaseOnekey(int keyid){
		keys[keyid].setTextureRegion(keyUpTextures[keyid]);
	}
	
private void saveMusicNote(ArrayList<MusicNote> musicnote,String filename) throws IOException{
	/*shift intervals so each saved note holds the delay until the next note*/
	if(musicnote.size()==0){
		// An empty slot leaves any earlier file for that slot untouched.
		return;
	}else{
	ArrayList<MusicNote> saveMusicnote = new ArrayList<MusicNote>();
	// Shifts each interval back one note. For example, recorded (500, k1), (300, k2) is saved as
	// (300, k1), (0, k2), so playback presses k1, waits 300 ms, then presses k2 with no wait after
	// it. The first recorded gap of 500 ms is dropped.
	for(int i = 0 ;i<musicnote.size()-1;i++)
			saveMusicnote.add(new MusicNote(musicnote.get(i+1).interval,musicnote.get(i).key )); 

	saveMusicnote.add(new MusicNote(0L,musicnote.get(musicnote.size()-1).key ));
	
	// App-private file named by the slot; MODE_PRIVATE replaces any existing file of that name.
	FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
	
	ObjectOutputStream os = new ObjectOutputStream(fos);
	os.writeObject(saveMusicnote);
	os.close();
	}
}

private ArrayList<MusicNote> loadMusicNote(String filename) throws StreamCorruptedException, IOException, ClassNotFoundException
	{
         FileInputStream fis = context.openFileInput(filename);
         ObjectInputStream is = new ObjectInputStream(fis);
         // The cast assumes the stored object is the ArrayList of MusicNote that saveMusicNote
         // writes; another object type fails here with a ClassCastException.
         ArrayList<MusicNote> musicnote = (ArrayList<MusicNote>) is.readObject();
         is.close();
         return musicnote;
    }
private void playMusicNotes(ArrayList<MusicNote> musicnotes)  {
	   // Plays the list in order: each note is pressed, held for its interval in ms by sleeping
	   // the calling thread, then released. Because it sleeps, its callers run it on a new Thread.
	   ListIterator<MusicNote> lt =musicnotes.listIterator();
	   try{
       while(lt.hasNext()){
    	  
    	  	// Checked once per note, so a stop request takes effect only after the current note's
    	  	// wait ends.
    	  	if(gameMode==GAMEMODE.Playbackstop){
    	  		gameMode = GAMEMODE.Music;
    	  		return;
    	  	}
    	  	MusicNote mn = lt.next();
       		// Passing a null touch event works because PressOneKey never reads that parameter.
       		PressOneKey(mn.key,null);
       		Thread.currentThread().sleep(mn.interval);
       		ReleaseOnekey(mn.key);
       	}
	   }catch (InterruptedException e){
	          e.printStackTrace();
	      }
}
	/*Timer callback that blinks the next key of the current song*/
	Random rand = new Random();
	/**
	 * Runs every 0.5 s from the scene's update handlers. It flips the next expected key between
	 * its up and lit textures, so the key blinks with a 1 s period.
	 */
	ITimerCallback playbackTimerCallback = new ITimerCallback(){
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if(songs.songlist[songs.currentsong].getNotewoIncreament()!=null){
				int key =songs.songlist[songs.currentsong].getNotewoIncreament().key;
				keys[key].setTextureRegion(
						((keys[key].getTextureRegion()==keyUpTextures[key])?
						keyLightTextures[key]:
						keyUpTextures[key]));
			
			}
			else{
				// No next note remains, so the blinking stops.
				scene.unregisterUpdateHandler(playbackTimerHandler);
				
			}
			// Leaving Piano mode resets all eight keys to up, clearing any key left lit in
			// mid-blink, and stops the timer.
			if( (gameMode!=GAMEMODE.Piano )&&(gameMode!=GAMEMODE.PlayinPianoMode)){
				for(int i=0;i<8;i++){
					keys[i].setTextureRegion(keyUpTextures[i]);
				}
				scene.unregisterUpdateHandler(playbackTimerHandler);
			}
			}
		};
	/**
	 * A repeating timer at 0.5 s. This single instance is registered again each time Piano mode is
	 * entered.
	 */
	TimerHandler playbackTimerHandler = new TimerHandler(0.5f,true,playbackTimerCallback);
	
	@Override
	protected void onLoadModifier(){
		// Loops a rotation from -10 to 10 degrees and back, 1.2 s each way, so 2.4 s per cycle.
		modifiersTable.put("GetFullversion",new LoopEntityModifier(
				new SequenceEntityModifier(
						new RotationModifier(1.2f,-10,10),
						new RotationModifier(1.2f, 10,-10)
						)));
		
		// Loops a swing between -10 and -30 degrees, 0.8 s each way.
		modifiersTable.put("DuckWing",new LoopEntityModifier(
				new SequenceEntityModifier(
						new RotationModifier(0.8f,-10,-30),
						new RotationModifier(0.8f, -30f,-10)
						)));
		// Loops a 1.5 s sine-eased path through (0,15), (0,0) and back to (0,15); its listener
		// callbacks are all empty.
		modifiersTable.put("FloatingNotes",new LoopEntityModifier(                             
				new PathModifier(1.5f, new PathModifier.Path(3).to(0, 15).to(0, 0).to(0, 15), null, new PathModifier.IPathModifierListener() {
					@Override
					public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
						
					}
					@Override
					public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
						
					}
					@Override
					public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
					
					}
					@Override
					public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					
					}
				}, EaseSineInOut.getInstance())));
	}
}
