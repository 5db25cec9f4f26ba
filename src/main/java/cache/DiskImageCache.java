package cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import store.CacheCodec;

/**
 * Images kept on disk, one file per value: "KEY.INDEX" in the cache folder.
 */
public final class DiskImageCache {

    private final File directory;
    private final int valueCount;
    private final CacheCodec codec;

    public DiskImageCache(File directory, int appVersion, int valueCount, long maxSize, CacheCodec codec) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.codec = codec;
    }

    /** The values stored under key, or null when any of them is missing. */
    public synchronized Snapshot get(String key) throws IOException {
        if (key == null || directory == null) {
            return null;
        }
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = new File(directory, key + "." + i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        return new Snapshot(files, codec);
    }

    public static final class Snapshot {
        private final File[] files;
        private final CacheCodec codec;

        Snapshot(File[] files, CacheCodec codec) {
            this.files = files;
            this.codec = codec;
        }

        public InputStream getStream(int index) throws IOException {
            return codec.open(files[index]);
        }
    }
}
