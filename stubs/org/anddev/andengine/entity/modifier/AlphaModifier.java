/* Stand-in for AndEngine GLES1: fades an entity from one alpha to another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, null, null);
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage) {
        pEntity.setAlpha(between(this.mFromAlpha, this.mToAlpha, pPercentage));
    }
}
