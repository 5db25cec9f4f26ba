package display;

import android.content.Context;
import android.util.DisplayMetrics;

/** Display checks of the keyboard. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    // no room for previews above a keyboard that sits high: the screen is wider than tall
    public static boolean shouldSkipPlacer(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels < dm.widthPixels;
    }
}
