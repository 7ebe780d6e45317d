/*
 * Stand-in for AndEngine GLES1: a modifier that runs for a set time and, on each step, sets its
 * entity to the share of the change that its ease gives (linear when there is none).
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseEntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration,
            final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
        super(pListener);
        this.mDuration = pDuration;
        this.mEaseFunction = pEaseFunction;
    }

    @Override
    protected float onStep(final float pSecondsElapsed, final IEntity pEntity) {
        final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
        this.mSecondsElapsed += used;
        final float percentage;
        if (this.isDone()) {
            percentage = 1;
        } else if (this.mEaseFunction == null) {
            percentage = this.mSecondsElapsed / this.mDuration;
        } else {
            percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
        }
        this.onSetValue(pEntity, percentage);
        return used;
    }

    @Override
    protected boolean isDone() {
        return this.mSecondsElapsed >= this.mDuration;
    }

    @Override
    protected void onReset() {
        this.mSecondsElapsed = 0;
    }

    /** Sets the entity to where it stands after the given share (0 to 1, or past it) of the change. */
    protected abstract void onSetValue(IEntity pEntity, float pPercentage);

    protected static float between(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }
}
