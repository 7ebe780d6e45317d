/* Stand-in for AndEngine GLES1: moves an entity from one point to another. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public MoveModifier(final float pDuration, final float pFromX, final float pToX,
            final float pFromY, final float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null);
    }

    public MoveModifier(final float pDuration, final float pFromX, final float pToX,
            final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
        super(pDuration, null, pEaseFunction);
        this.mFromX = pFromX;
        this.mToX = pToX;
        this.mFromY = pFromY;
        this.mToY = pToY;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage) {
        pEntity.setPosition(between(this.mFromX, this.mToX, pPercentage),
                between(this.mFromY, this.mToY, pPercentage));
    }
}
