package prefs;

import util.PrefUtils;

/**
 * 日活记录读取 (与 PrefUtils 同一份默认配置).
 */
public final class DauPrefs {

    public static String getString(String key, String def) {
        return PrefUtils.getString(key, def);
    }
}
