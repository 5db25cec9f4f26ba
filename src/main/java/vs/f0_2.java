package vs;

import android.content.Context;

import coroutines.DimensionUtils;

/** App helper (R8-merged): {@link #o} is dp to pixels, as {@link DimensionUtils#dpToPx}. */
public final class f0_2 {

    public static int o(Context context, float dp) {
        return DimensionUtils.dpToPx(context, dp);
    }
}
