/*
 * Provides stream helpers: bounded copying that reports a byte count, and closing that tolerates
 * null.
 */
package io.mapped;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * A negative maxSize copies to end of stream, and otherwise copying stops after maxSize bytes.
     * For example, 5000 reads 4096 then min(904, 4096) = 904, and 0 copies nothing. Returns the
     * number of bytes copied.
     */
    public static int copyStream(InputStream input, OutputStream outputStream, int maxSize) throws IOException {
        byte[] buffer = new byte[4096];
        int output = 0;

        while (maxSize < 0 || maxSize > output) {

            int readBytes;
            if (maxSize < 0) {
                readBytes = input.read(buffer);
            } else {
                readBytes = input.read(buffer, 0, Math.min(maxSize - output, buffer.length));
            }

            if (readBytes < 0) {
                break;
            }

            if (readBytes > 0) {
                outputStream.write(buffer, 0, readBytes);
                output += readBytes;
            }
        }

        return output;
    }

    /**
     * A null argument is skipped, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // ignored
            }
        }
    }
}
