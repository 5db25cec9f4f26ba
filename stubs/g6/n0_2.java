// Stand-in for ExoPlayer (util.Util) under its R8 name: the SDK level.
package g6;

import android.os.Build;

public final class n0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
