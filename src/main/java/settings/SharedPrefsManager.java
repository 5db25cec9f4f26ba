package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * shared preferences
 */
public final class SharedPrefsManager {

    public Context context;

    public String[] fileNames;

    public HashMap<String, WeakReference<SharedPreferences>> preferenceCache = new HashMap<>();

    public SharedPrefsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public final SharedPreferences getPreferences(String name) {
        WeakReference<SharedPreferences> refPrefs = preferenceCache.get(name);
        if (refPrefs != null) {
            SharedPreferences prefs = refPrefs.get();
            if (prefs != null) {
                return prefs;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        refPrefs = new WeakReference<>(prefs);
        preferenceCache.put(name, refPrefs);
        return prefs;
    }


    public final void setBoolean(String key, boolean value) {
        SharedPreferences s = getPreferences(fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

    }

    public final void setFloat(String key, float value) {
        SharedPreferences s = getPreferences(fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    public final void setInt(String key, int value) {
        SharedPreferences s = getPreferences(fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public final void setLong(String key, long value) {
        SharedPreferences s = getPreferences(fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public final void setString(String key, String value) {
        SharedPreferences s = getPreferences(fileNames[0]);
        if (s != null) {
            Editor editor = s.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
