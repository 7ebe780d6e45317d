/* Stand-in for AndEngine GLES1: moves an entity along x, leaving its y. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
    private final float mFromX;
    private final float mToX;

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
        super(pDuration, null, null);
        this.mFromX = pFromX;
        this.mToX = pToX;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage) {
        pEntity.setPosition(between(this.mFromX, this.mToX, pPercentage), pEntity.getY());
    }
}
