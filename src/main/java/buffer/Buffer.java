package buffer;

import java.io.ByteArrayOutputStream;

/** A growable in-memory byte buffer. */
public final class Buffer extends ByteArrayOutputStream {
}
