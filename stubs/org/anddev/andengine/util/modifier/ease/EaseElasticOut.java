/* Stand-in for AndEngine GLES1: overshoots the end and springs back to it in dying waves. */
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();
    /** Length of one wave, as a share of the duration. */
    private static final double PERIOD = 0.3;

    public static EaseElasticOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final double t = pSecondsElapsed / pDuration;
        if (t <= 0 || t >= 1) {
            return t <= 0 ? 0 : 1;
        }
        return (float) (1 + Math.pow(2, -10 * t)
                * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD));
    }
}
