package stream;

import java.io.IOException;
import java.io.InputStream;

/** A {@link StreamSource} over an input stream (an entry of a cache or zip file). */
public final class ZipEntryStream implements StreamSource {
    public final InputStream in;

    public ZipEntryStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return in.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /** Reads a {@link ZipEntryStream} as an input stream. */
    public static final class Wrapper extends InputStream {
        public final ZipEntryStream source;

        public Wrapper(ZipEntryStream source) {
            this.source = source;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return source.read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            return source.read(buffer, offset, count);
        }

        @Override
        public void close() throws IOException {
            source.close();
        }
    }
}
