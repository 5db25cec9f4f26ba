// Stand-in for AndroidX Core (androidx.core:core): ViewConfigurationCompat on Android's ViewConfiguration.
package androidx.core.view;

import android.view.ViewConfiguration;

public final class ViewConfigurationCompat {
    private ViewConfigurationCompat() {
    }

    public static int getScaledHoverSlop(ViewConfiguration config) {
        return config.getScaledHoverSlop();
    }
}
