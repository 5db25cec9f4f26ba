package prefs;

import android.content.Context;

import java.io.File;

import util.PrefUtils;

/**
 * 日活记录读取 (与 PrefUtils 同一份默认配置).
 */
public final class DauPrefs {

    public static String getString(String key, String def) {
        return PrefUtils.getString(key, def);
    }

    /** The app's private data folder (statistics files live under it). */
    public static File getDataDir(Context context) {
        return context.getFilesDir();
    }
}
