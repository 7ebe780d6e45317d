/* Stand-in for AndEngine GLES1: quiet closing of streams. */
package org.anddev.andengine.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void close(final Closeable pCloseable) {
        if (pCloseable == null) {
            return;
        }
        try {
            pCloseable.close();
        } catch (final IOException e) {
            Debug.e("Error closing stream", e);
        }
    }
}
