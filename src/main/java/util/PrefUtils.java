package util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用默认 SharedPreferences 的读写.
 */
public final class PrefUtils {

    private static SharedPreferences sPrefs;

    public static synchronized SharedPreferences prefs() {
        if (sPrefs == null) {
            Context context = ActivityThread.currentApplication();
            sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sPrefs;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long def) {
        try {
            return prefs().getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String get(String key) {
        return getString(key, "");
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    /** Remembers which store page the user saw last. */
    public static void setLastDisplayItem(String item) {
        putString("last_display_item", item);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void setPref(String key, String value) {
        putString(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Writes every entry in one edit; the value's type picks the setter, null removes. */
    @SuppressWarnings("unchecked")
    public static void putAll(Map<String, ?> values) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
    }

    public static void saveAll(Map<String, ?> values) {
        putAll(values);
    }

    public static <T> List<T> getList(Class<T> clazz, String key) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public static <T> void putList(List<T> list, Class<T> clazz, String key) {
        putString(key, new Gson().toJson(list, TypeToken.getParameterized(List.class, clazz).getType()));
    }
}
