/* Stand-in for AndEngine GLES1: runs its modifiers together until the last of them ends. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ParallelEntityModifier extends BaseEntityModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(final IEntityModifierListener pListener,
            final IEntityModifier... pModifiers) {
        super(pListener);
        this.mModifiers = pModifiers;
    }

    @Override
    protected float onStep(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        for (final IEntityModifier modifier : this.mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        for (final IEntityModifier modifier : this.mModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onReset() {
        for (final IEntityModifier modifier : this.mModifiers) {
            modifier.reset();
        }
    }
}
