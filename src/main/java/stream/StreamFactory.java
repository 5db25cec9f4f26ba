package stream;

import java.io.InputStream;

/** Makes {@link StreamSource}s. */
public final class StreamFactory {
    public static StreamSource fromStream(InputStream in) {
        return new ZipEntryStream(in);
    }
}
