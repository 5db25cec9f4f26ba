package ads;

import android.content.Context;
import android.content.res.Configuration;

/** Screen helpers (R8-merged) the keyboard's floating and resizable views use. */
public final class AdRewardController {

    /** Whether [context]'s screen is in landscape. */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
