/* Stand-in for AndEngine GLES1's multi-touch extension: multi-touch can't be had. */
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
    private static final long serialVersionUID = 1L;
}
