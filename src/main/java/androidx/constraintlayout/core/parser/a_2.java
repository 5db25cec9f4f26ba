package androidx.constraintlayout.core.parser;

import android.content.Context;
import android.content.res.Configuration;

import app.startup2.AppContextHolder;
import util.PrefUtils;

/**
 * Keyboard mode helpers (R8-merged; not ConstraintLayout code).
 */
public final class a_2 {

    private a_2() {
    }

    /** Whether the keyboard floats in the current orientation (as the floating keyboard manager saves it). */
    public static boolean e() {
        Context context = AppContextHolder.getInstance().getContext();
        boolean landscape = context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return PrefUtils.getBoolean(landscape ? "pref_float_keyboard_mode_port" : "pref_float_keyboard_mode_land", false);
    }
}
