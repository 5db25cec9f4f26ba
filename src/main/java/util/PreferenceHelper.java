package util;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the app's default preferences. */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
