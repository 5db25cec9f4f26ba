package androidx.constraintlayout.core.motion;

import android.content.res.Resources;

/** Size helper: dp to pixels on the device's screen. */
public final class a_2 {

    private a_2() {
    }

    public static int c(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** An unlock type as the text the tracking events carry. */
    public static String b(int type) {
        return String.valueOf(type);
    }
}
