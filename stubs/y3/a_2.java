// Stand-in for Firebase datatransport (runtime.logging.Logging) under its R8 name.
package y3;

import android.util.Log;

public final class a_2 {
    public static void f(String tag, String message, Object arg) {
        Log.w("TRuntime." + tag, String.format(message, arg));
    }
}
