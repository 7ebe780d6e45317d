/* Stand-in for AndEngine GLES1: runs its modifier again each time it ends, without end. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(final IEntityModifier pModifier) {
        super(null);
        this.mModifier = pModifier;
    }

    @Override
    protected float onStep(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        while (used < pSecondsElapsed) {
            final float step = this.mModifier.onUpdate(pSecondsElapsed - used, pEntity);
            used += step;
            if (!this.mModifier.isFinished()) {
                break;
            }
            this.mModifier.reset();
            if (step == 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    protected boolean isDone() {
        return false;
    }

    @Override
    protected void onReset() {
        this.mModifier.reset();
    }
}
