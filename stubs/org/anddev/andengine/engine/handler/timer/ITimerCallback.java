/* Stand-in for AndEngine GLES1: told when a timer's interval has passed. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
