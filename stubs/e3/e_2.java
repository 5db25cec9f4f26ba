package e3;

import android.content.Context;

/**
 * Stands in for ReLinker (R8-renamed): loads a native library that System.loadLibrary missed,
 * here again through System.loadLibrary (no library is shipped, so it fails the same way).
 */
public final class e_2 {
    public void b(Context context, String library) {
        System.loadLibrary(library);
    }
}
