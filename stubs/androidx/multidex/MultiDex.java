/* Stand-in for AndroidX MultiDex: the JVM class path already holds all classes, nothing to install. */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
