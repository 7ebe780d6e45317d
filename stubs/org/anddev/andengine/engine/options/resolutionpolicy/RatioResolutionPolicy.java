/*
 * Stand-in for AndEngine GLES1: would size the drawing surface to keep this width to height
 * ratio. Nothing is drawn here; the camera alone maps touches.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
    }
}
