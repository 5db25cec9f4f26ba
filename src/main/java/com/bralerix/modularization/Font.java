package com.bralerix.modularization;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.bralerix.data.model.font.FontInfo;
import com.zalrara.kikaguide.moduleBussiness.font.FontService;
import com.zalrara.modulesystem.SystemContext;

import java.util.List;

import app.fontpack.FontPackChangeListener;
import sticker.store.CategoryFragment;

/**
 * The Font module: whether it is in this build, and its implementation (made by the registered callback).
 * The chosen key-label font is kept by the "kika_font" service.
 */
public abstract class Font extends Module {

    private static GetInstanceCallback sCallback;
    private static Font sInstance;

    /** Told while the installed fonts are scanned. */
    public interface FontLoadListener {
        void onLoadStarted();

        void onFontsLoaded();

        void onLoadFinished();
    }

    public static boolean isSupport() {
        return isSupported("Font");
    }

    public static synchronized void setGetInstanceCallback(GetInstanceCallback callback) {
        sCallback = callback;
        sInstance = null;
    }

    public static synchronized Font getInstance() {
        if (sInstance == null && sCallback != null) {
            sInstance = (Font) sCallback.getInstance();
        }
        return sInstance;
    }

    public abstract void initFontCenter(String appKey, Context applicationContext);

    /** Where downloaded and installed fonts are kept. */
    public abstract void setFontFolder(String folder);

    public abstract String getFontFolder();

    public abstract void init();

    public abstract CategoryFragment getBaseCategoryFragment();

    /** The key-label font now in use, null for the keyboard's own. */
    public abstract Typeface getFontType(Context context);

    /** The font the current theme brings, null when it brings none. */
    public abstract Typeface getThemeFontType(Context context);

    public abstract void setFontPackChangeFontCallBack(FontPackChangeListener listener);

    /** A task listing the fonts that can be chosen. */
    public abstract AsyncTask<Void, Void, List<FontInfo>> getScanTask(FontLoadListener listener, String packageName, String fontPath);

    /** Reads the chosen font back from the settings, once. */
    public abstract void initFontType(Context context);

    private static FontService service() {
        return (FontService) SystemContext.getInstance().getSystemService(FontService.NAME);
    }

    public String readFontSettingName(String defaultValue) {
        return service().getString("pref_keyboard_font_name", defaultValue);
    }

    public void writeFontSettingName(String name) {
        service().setString("pref_keyboard_font_name", name);
    }

    public String readFontSettingPackageName(String defaultValue) {
        return service().getString("pref_keyboard_font_package_name", defaultValue);
    }

    public void writeFontSettingPackageName(String packageName) {
        service().setString("pref_keyboard_font_package_name", packageName);
    }

    public String readFontSettingPath(String defaultValue) {
        return service().getString("pref_keyboard_font_path", defaultValue);
    }

    public boolean readFontSettingWithApkTheme() {
        return service().getBoolean("pref_keyboard_font_with_apk_theme", false);
    }

    public void writeFontSettingWithApkTheme(boolean value) {
        service().setBoolean("pref_keyboard_font_with_apk_theme", value);
    }

    public boolean readFontSettingWithCustomTheme() {
        return service().getBoolean("pref_keyboard_font_with_custom_theme", false);
    }

    public void writeFontSettingWithCustomTheme(boolean value) {
        service().setBoolean("pref_keyboard_font_with_custom_theme", value);
    }
}
