package store;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** How a disk cache reads back the bytes it holds; DEFAULT keeps them as they are. */
public class CacheCodec {

    public static final CacheCodec DEFAULT = new CacheCodec();

    public InputStream open(File file) throws IOException {
        return new FileInputStream(file);
    }
}
