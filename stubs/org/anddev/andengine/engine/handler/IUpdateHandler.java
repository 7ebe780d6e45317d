/* Stand-in for AndEngine GLES1: something a scene runs on each of its updates. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
