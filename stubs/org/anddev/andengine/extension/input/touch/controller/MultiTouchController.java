/*
 * Stand-in for AndEngine GLES1's multi-touch extension: splits a MotionEvent into one TouchEvent
 * for each pointer it concerns, in view pixels.
 */
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

public class MultiTouchController {

    /** Every Android version this runs on has multi-touch, so this never throws. */
    public MultiTouchController() throws MultiTouchException {
    }

    /**
     * A move or cancel concerns every pointer; any other action only the pointer at its action
     * index, a pointer's own down or up becoming a plain down or up.
     */
    public List<TouchEvent> onHandleMotionEvent(final MotionEvent pMotionEvent) {
        final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
        final int action = pMotionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            for (int index = 0; index < pMotionEvent.getPointerCount(); index++) {
                touchEvents.add(newTouchEvent(pMotionEvent, index, action));
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            touchEvents.add(newTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), MotionEvent.ACTION_DOWN));
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            touchEvents.add(newTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), MotionEvent.ACTION_UP));
        } else {
            touchEvents.add(newTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), action));
        }
        return touchEvents;
    }

    private static TouchEvent newTouchEvent(final MotionEvent pMotionEvent, final int pIndex,
            final int pAction) {
        return new TouchEvent(pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex), pAction,
                pMotionEvent.getPointerId(pIndex), pMotionEvent);
    }
}
