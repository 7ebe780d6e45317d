/*
 * Stand-in for AndEngine GLES1: the start and finish bookkeeping that every entity modifier
 * shares. The listener, if any, hears of the first step and of the step that finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class BaseEntityModifier implements IEntityModifier {
    private final IEntityModifierListener mListener;
    private boolean mStarted;
    private boolean mFinished;

    protected BaseEntityModifier(final IEntityModifierListener pListener) {
        this.mListener = pListener;
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (this.mFinished) {
            return 0;
        }
        if (!this.mStarted) {
            this.mStarted = true;
            this.onStarted(pEntity);
            if (this.mListener != null) {
                this.mListener.onModifierStarted(this, pEntity);
            }
        }
        final float used = this.onStep(pSecondsElapsed, pEntity);
        if (this.isDone()) {
            this.mFinished = true;
            this.onFinished(pEntity);
            if (this.mListener != null) {
                this.mListener.onModifierFinished(this, pEntity);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.mFinished;
    }

    @Override
    public void reset() {
        this.mStarted = false;
        this.mFinished = false;
        this.onReset();
    }

    protected void onStarted(final IEntity pEntity) {
    }

    protected void onFinished(final IEntity pEntity) {
    }

    /** Advances by up to the given seconds and returns the seconds used. */
    protected abstract float onStep(float pSecondsElapsed, IEntity pEntity);

    /** Whether the last step reached the end. */
    protected abstract boolean isDone();

    protected abstract void onReset();
}
