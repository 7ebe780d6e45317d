/* Stand-in for AndEngine GLES1: maps time passed to the share of a change that is done. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
