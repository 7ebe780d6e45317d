/* Stand-in for AndEngine GLES1: turns an entity from one angle to another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        super(pDuration, null, null);
        this.mFromRotation = pFromRotation;
        this.mToRotation = pToRotation;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage) {
        pEntity.setRotation(between(this.mFromRotation, this.mToRotation, pPercentage));
    }
}
