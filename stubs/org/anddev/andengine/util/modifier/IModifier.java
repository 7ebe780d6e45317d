/* Stand-in for AndEngine GLES1: something that changes an item over time, step by step. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by up to the given seconds and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    /** Makes the modifier run again from its start. */
    void reset();
}
