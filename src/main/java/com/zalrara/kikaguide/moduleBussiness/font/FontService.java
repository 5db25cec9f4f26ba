package com.zalrara.kikaguide.moduleBussiness.font;

import android.content.Context;

import settings.PreferenceStore;

/**
 * The keyboard font module's service ("kika_font"): keeps the chosen key-label font
 * (pref_keyboard_font_name, _package_name, _path, _index, _with_custom_theme, _with_apk_theme)
 * in its own preference file.
 */
public class FontService extends PreferenceStore {
    public static final String NAME = "kika_font";

    public FontService(Context context) {
        initSettingManager(context);
        setFileNames(new String[]{NAME});
    }
}
