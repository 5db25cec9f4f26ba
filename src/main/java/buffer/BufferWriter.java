package buffer;

import java.io.OutputStreamWriter;

/** Writes text into a {@link Buffer}. */
public final class BufferWriter extends OutputStreamWriter {
    public BufferWriter(Buffer buffer) {
        super(buffer);
    }
}
