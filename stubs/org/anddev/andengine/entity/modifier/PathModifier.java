/*
 * Stand-in for AndEngine GLES1: moves an entity through the points of a path over its duration.
 * The ease applies to the whole path, which is walked by length; the path listener hears of each
 * leg (waypoint) that starts and finishes.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends DurationEntityModifier {
    private final Path mPath;
    private final IPathModifierListener mPathModifierListener;
    private int mWaypoint;

    /**
     * This stub never checks how many points the path holds. AndEngine's PathModifier throws
     * IllegalArgumentException for a path of fewer than two points.
     */
    public PathModifier(final float pDuration, final Path pPath,
            final IEntityModifierListener pEntityModifierListener,
            final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pEntityModifierListener, pEaseFunction);
        this.mPath = pPath;
        this.mPathModifierListener = pPathModifierListener;
    }

    @Override
    protected void onStarted(final IEntity pEntity) {
        this.mWaypoint = 0;
        if (this.mPathModifierListener != null) {
            this.mPathModifierListener.onPathStarted(this, pEntity);
            this.mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
        }
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentage) {
        final Path path = this.mPath;
        final int lastLeg = path.mCount - 2;
        // The ease here shapes the share of the whole path's length, so all legs ride one speed
        // curve. AndEngine's own PathModifier splits the duration among the legs by their lengths
        // and eases each leg on its own.
        float distance = Math.max(0, Math.min(1, pPercentage)) * path.getLength();
        int leg = 0;
        while (leg < lastLeg && distance > path.getLegLength(leg)) {
            distance -= path.getLegLength(leg);
            leg++;
        }
        final float legLength = path.getLegLength(leg);
        final float share = legLength == 0 ? 1 : Math.min(1, distance / legLength);
        pEntity.setPosition(between(path.mXs[leg], path.mXs[leg + 1], share),
                between(path.mYs[leg], path.mYs[leg + 1], share));
        while (this.mWaypoint < leg) {
            this.mWaypoint++;
            if (this.mPathModifierListener != null) {
                this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint - 1);
                this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypoint);
            }
        }
    }

    @Override
    protected void onFinished(final IEntity pEntity) {
        if (this.mPathModifierListener != null) {
            this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
            this.mPathModifierListener.onPathFinished(this, pEntity);
        }
    }

    public interface IPathModifierListener {
        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }

    /** Up to the given number of points, added in order with to(). */
    public static class Path {
        private final float[] mXs;
        private final float[] mYs;
        private int mCount;

        public Path(final int pLength) {
            this.mXs = new float[pLength];
            this.mYs = new float[pLength];
        }

        public Path to(final float pX, final float pY) {
            this.mXs[this.mCount] = pX;
            this.mYs[this.mCount] = pY;
            this.mCount++;
            return this;
        }

        private float getLegLength(final int pLeg) {
            return (float) Math.hypot(this.mXs[pLeg + 1] - this.mXs[pLeg],
                    this.mYs[pLeg + 1] - this.mYs[pLeg]);
        }

        private float getLength() {
            float length = 0;
            for (int leg = 0; leg < this.mCount - 1; leg++) {
                length += this.getLegLength(leg);
            }
            return length;
        }
    }
}
