/*
 * Stand-in for AndEngine GLES1: the activity that runs a game. onCreate takes the engine from
 * onLoadEngine and shows a plain view that hands its touches to it; the first onResume loads the
 * resources, shows the scene from onLoadScene, calls onLoadComplete and starts the updates;
 * onDestroy stops them.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    private boolean mGameLoaded;

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    public Engine getEngine() {
        return this.mEngine;
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = this.onLoadEngine();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.mEngine.getEngineOptions().isFullscreen()) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(final MotionEvent pMotionEvent) {
                return BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.mGameLoaded) {
            this.mGameLoaded = true;
            this.onLoadResources();
            this.mEngine.setScene(this.onLoadScene());
            this.onLoadComplete();
            this.mEngine.start();
        }
    }

    @Override
    protected void onDestroy() {
        this.mEngine.stop();
        super.onDestroy();
    }
}
