/*
 * Keeps the keyboard's chosen typeface in one static field and decides on each request whether a
 * custom theme's font, an APK theme's font or that stored typeface applies. initFontType restores
 * the typeface from saved settings only while none is set. It tries this app's bundled assets
 * first, then another package or a file path, and copies the result into the active theme when
 * pending flags ask for it. The static setters and removeFontSettings change the shared field and
 * the theme font together, while the other overrides set the font folder, the font center's
 * context and loader, and the pack-change listener.
 */
package com.bralerix.font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v4.media.g;
import android.util.Log;

import com.facebook.appevents.j_2;
import com.zalrara.kikaguide.moduleBussiness.font.FontService;
import com.zalrara.modulesystem.SystemContext;
import com.bralerix.data.model.font.FontInfo;
import com.bralerix.model.CustomTheme2;
import com.bralerix.modularization.Theme;

import app.font.FontLoader;
import app.font.FontPaths;
import app.font.load.FontLoadTask;
import app.fontcenter.FontManager;
import app.fontpack.FontPackChangeListener;
import app.listeners.ChangeListenerHolder;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.theme2.CustomThemeSource;
import sticker.store.CategoryFragment;

import java.util.List;
import java.util.Objects;

public class Font extends com.bralerix.modularization.Font {
    private static final String TAG = Font.class.getSimpleName();
    /**
     * Static, so every instance from getRealInstance reads and writes this one value.
     */
    private static Typeface mFontType = null;

    /**
     * Splitting the comma-separated string yields four names, in order.
     */
    public static final String[] FONTS = "Fassil,MidoRound,GalaxyTextStd,Joker".split(",");

    public static Font getRealInstance() {
        return new Font();
    }
    public static boolean isUsingThemeFont() {
        // Compares by identity, so an equal but separate Typeface object still counts as not using
        // the theme font.
        return Theme.isSupport() && mFontType != Theme.getInstance().getThemeFontType();
    }

    /**
     * Clears the typeface, the theme font where themes are supported, and six stored keys covering
     * the font name, package, path, index and both theme flags.
     */
    public static void removeFontSettings() {
        setFontType(null);
        setFontTypeWithoutChangeThemeFont(null);
        if (Theme.isSupport()) {
            Theme.getInstance().setThemeFontType(null);
        }
        FontService fontService = (FontService) SystemContext.getInstance().getSystemService("kika_font");
        fontService.removeMultiKeys("pref_keyboard_font_name", "pref_keyboard_font_package_name", "pref_keyboard_font_path",
                "pref_keyboard_font_index", "pref_keyboard_font_with_custom_theme", "pref_keyboard_font_with_apk_theme");
    }
    
    public static void setFontType(Typeface typeface) {
        mFontType = typeface;
        // A selected custom theme also receives the typeface as its theme font; otherwise only the
        // static field changes.
        if (ThemeManager.Holder.INSTANCE.isCustomThemeSelected()) {
            Theme.getInstance().setThemeFontType(mFontType);
        }
    }

    public static void setFontTypeWithoutChangeThemeFont(Typeface typeface) {
        mFontType = typeface;
    }

    @Override
    public String getFontFolder() {
        // Throws if FontManager has no instance; the returned root is the path setFontFolder
        // stored with a trailing slash.
        Objects.requireNonNull(FontManager.getInstance());
        return FontPaths.rootDir;
    }

    @Override
    public void init() {

    }

    @Override
    public CategoryFragment getBaseCategoryFragment() {
        return null;
    }

    @Override
    public Typeface getFontType(Context context) {
        // A theme font takes precedence; the stored typeface is consulted only when
        // getThemeFontType returns null.
        Typeface typeface = getThemeFontType(context);
        if (typeface != null) {
            return typeface;
        }

        if (mFontType != null) {
            // For theme style 2 with the default typeface, the result goes through j_2.m rather
            // than being returned directly.
            if (ThemeManager.Holder.INSTANCE.getCurrentThemeStyle() == 2 && mFontType.equals(Typeface.DEFAULT)) {
                return j_2.m(mFontType);
            } else if (mFontType != null) {
                return mFontType;
            }
        }

        return null;
    }

    @Override
    public Typeface getThemeFontType(Context context) {
        Typeface typeface;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Custom themes of version 1 or version 3 and above may carry a font, which is built fresh
        // from its FontInfo on every call. Version 2, or a theme without a font, falls through to
        // the APK theme font.
        if (themeManager.isCustomThemeSelected()) {
            Theme2 currentTheme = themeManager.currentTheme;
            CustomTheme2 theme = ((CustomThemeSource) currentTheme).theme;
            int version = theme.version;
            if (version == 1 || version >= 3) {
                FontInfo fontInfo = theme.getFont();

                if (fontInfo != null) {
                    typeface = fontInfo.createTypeface(context);
                    return typeface;
                }
            }
        }

        if (Theme.isSupport() && Theme.getInstance().getThemeFontType() != null) {
            typeface = Theme.getInstance().getThemeFontType();
            return typeface;
        }

        return null;
    }

    @Override
    public void setFontFolder(String folder) {
        Objects.requireNonNull(FontManager.getInstance());
        // For a folder "fonts", the root becomes "fonts/" and the cache path is derived from the
        // folder plus "/cache/".
        FontPaths.rootDir = folder + "/";
        FontPaths.cacheDir = android.support.v4.media.session.a_2.c(folder, "/cache/");
        String fontRoot = FontPaths.rootDir;
    }

    @Override
    public void setFontPackChangeFontCallBack(FontPackChangeListener listener) {
        Objects.requireNonNull(FontManager.getInstance());
        // The holder is created on first use, and each call replaces the single stored listener,
        // so only the latest one is kept.
        if (ChangeListenerHolder.instance == null) {
            ChangeListenerHolder.instance = new ChangeListenerHolder();
        }
        ChangeListenerHolder.instance.listener = listener;
    }

    @Override
    public void initFontCenter(String appKey, Context applicationContext) {
        // Either failure leaves FontManager.initialized false and creates no loader.
        if (applicationContext == null) {
            FontManager.initialized = false;
            Log.e("YiziyunSDK", "FontCenter.initFontCenter exception, applicationContext parameter error");
        } else {
            // the app key is accepted only with a length of 10 to 32 characters
            boolean validKey = appKey != null && appKey.length() >= 10 && appKey.length() <= 32;
            if (!validKey) {
                FontManager.initialized = false;
                Log.e("YiziyunSDK", "FontCenter.initFontCenter exception, appKey parameter error");
            } else {
                FontManager.appContext = applicationContext;
                FontManager.initialized = true;
                FontManager.fontLoader = new FontLoader(FontManager.appContext);
            }
        }
    }

    @Override
    public AsyncTask<Void, Void, List<FontInfo>> getScanTask(FontLoadListener listener, String packageName, String fontPath) {
        // Returns a new task that has not been started; the caller must execute it.
        return  new FontLoadTask(listener);
    }

    @Override
    public void initFontType(Context context) {
        // A typeface that is already set wins, so the saved settings are read only while the field
        // is null, for example after removeFontSettings.
        if (mFontType != null) {
            return;
        }

        String packageName = null;
        packageName = readFontSettingPackageName(packageName);
        String fontName = readFontSettingName(null);
        String fontPath = readFontSettingPath(null);

        // A saved name is tried first as the bundled asset fonts/<name>.ttf. A load failure is
        // swallowed and leaves mFontType null, so the package branch can run instead.
        if (fontName != null) {
            try {
                mFontType = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            } catch (Exception e) {
            }
            if (mFontType != null) {
                if (Theme.isSupport()) {
                    // Each pending flag is applied once and then written back as false, so the
                    // font is copied into the theme only on the first restore.
                    if (readFontSettingWithApkTheme()) {
                        Theme.getInstance().setThemeFontType(mFontType);
                        writeFontSettingWithApkTheme(false);
                    }
                    if (readFontSettingWithCustomTheme()) {
                        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
                        if (themeManager.isCustomThemeSelected()) {
                            CustomThemeSource customThemeSource = (CustomThemeSource) themeManager.currentTheme;
                            // Only version 1 custom themes get this FontInfo attached.
                            if (customThemeSource.theme.version == 1) {
                                FontInfo fontInfo = new FontInfo(fontName, g.c("fonts/", fontName, ".ttf"), null, null, true, 1);
                                customThemeSource.theme.setFont(fontInfo);
                            }
                        }
                        writeFontSettingWithCustomTheme(false);
                    }
                }
            } else if (packageName != null) {
                try {
                    Context themeOwningContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
                    // For this app's own package, the font loads from the saved file path; for
                    // another package, it is read from that package's assets by name.
                    if (packageName.equals(context.getPackageName())) {
                        mFontType = Typeface.createFromFile(fontPath);
                    } else {
                        mFontType = Typeface.createFromAsset(themeOwningContext.getAssets(), "fonts/" + fontName + ".ttf");
                    }
                } catch (Exception ex) {
                    // If creating the context or the typeface throws, the saved package and name
                    // are cleared.
                    writeFontSettingPackageName(null);
                    writeFontSettingName(null);
                }
                if (mFontType != null) {
                    if (readFontSettingWithApkTheme()) {
                        Theme.getInstance().setThemeFontType(mFontType);
                        writeFontSettingWithApkTheme(false);
                    }
                    if (readFontSettingWithCustomTheme()) {
                        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
                        if (themeManager.isCustomThemeSelected()) {
                            CustomThemeSource customThemeSource = (CustomThemeSource) themeManager.currentTheme;
                            if (customThemeSource.theme.version == 1) {
                                // Unlike the asset case, this FontInfo keeps the file path and
                                // package name and passes false and 3 where the asset font passed
                                // true and 1.
                                FontInfo fontInfo = new FontInfo(fontName, fontPath, "hiFont", packageName, false, 3);
                                customThemeSource.theme.setFont(fontInfo);
                            }
                        }
                        writeFontSettingWithCustomTheme(false);
                    }
                }
            }
        }
    }
}
