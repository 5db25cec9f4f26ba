/*
 * Stand-in for OkHttp's response cache (okhttp3.Cache) under the R8 name the code uses (mt.c).
 */
package mt;

import java.io.File;

import okhttp3.Cache;

public final class c {
    public final Cache cache;

    public c(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
    }
}
