/* Stand-in for AndEngine GLES1: runs its modifiers one after another; time left by one goes to the next. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pListener,
            final IEntityModifier... pModifiers) {
        super(pListener);
        this.mModifiers = pModifiers;
    }

    @Override
    protected float onStep(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        while (this.mCurrent < this.mModifiers.length) {
            final IEntityModifier modifier = this.mModifiers[this.mCurrent];
            used += modifier.onUpdate(pSecondsElapsed - used, pEntity);
            if (!modifier.isFinished()) {
                break;
            }
            this.mCurrent++;
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        return this.mCurrent == this.mModifiers.length;
    }

    @Override
    protected void onReset() {
        this.mCurrent = 0;
        for (final IEntityModifier modifier : this.mModifiers) {
            modifier.reset();
        }
    }
}
