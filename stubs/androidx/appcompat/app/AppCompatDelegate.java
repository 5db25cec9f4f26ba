/*
 * Stand-in for AndroidX AppCompat: the process-wide night mode (applied by AppCompatActivity to
 * its configuration) and the vector-drawables-from-resources switch.
 */
package androidx.appcompat.app;

import android.content.res.Configuration;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;

    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;
    private static boolean compatVectorFromResources;

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        compatVectorFromResources = enabled;
    }

    public static boolean isCompatVectorFromResourcesEnabled() {
        return compatVectorFromResources;
    }

    /** The uiMode night bits the current mode asks for, or 0 to keep the system's. */
    static int nightBits() {
        switch (defaultNightMode) {
            case MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            case MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            default:
                return 0;
        }
    }

    public abstract int getLocalNightMode();
}
