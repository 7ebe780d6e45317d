package com.quavano.babypianofull;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the game's activity. The engine's game activity runs the load sequence that the
 * activity's hooks fill in.
 */
public abstract class BaseGame extends BaseGameActivity {
}
