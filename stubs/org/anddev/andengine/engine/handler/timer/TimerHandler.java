/*
 * Stand-in for AndEngine GLES1: calls its callback each time its interval has passed on the
 * updates it is given; once only unless it resets itself.
 */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset,
            final ITimerCallback pTimerCallback) {
        this.mTimerSeconds = pTimerSeconds;
        this.mAutoReset = pAutoReset;
        this.mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mTimerCallbackTriggered) {
            return;
        }
        this.mSecondsElapsed += pSecondsElapsed;
        if (this.mSecondsElapsed >= this.mTimerSeconds) {
            this.mSecondsElapsed -= this.mTimerSeconds;
            this.mTimerCallbackTriggered = !this.mAutoReset;
            this.mTimerCallback.onTimePassed(this);
        }
    }
}
