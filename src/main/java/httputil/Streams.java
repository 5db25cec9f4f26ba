package httputil;

import java.io.Closeable;

/** Stream helpers of the downloads. */
public final class Streams {
    private Streams() {
    }

    /** Closes [closeable], ignoring a failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
