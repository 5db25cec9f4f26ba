package stream;

import java.io.Closeable;
import java.io.IOException;

/** A source of bytes read in chunks. */
public interface StreamSource extends Closeable {
    int read(byte[] buffer, int offset, int count) throws IOException;
}
