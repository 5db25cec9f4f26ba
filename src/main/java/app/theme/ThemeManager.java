package app.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.keyboardtheme.installedapk.InstalledThemeConfig;
import com.bralerix.model.CustomTheme2;
import com.bralerix.modularization.Theme;
import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.startup2.AppContextHolder;
import apktheme.AssetResourceLoader;
import app.keyboard.ThemeDrawableProvider;
import app.input.AudioHapticManager;
import builtin.KeyboardProfile;
import builtin.ThemePackAdapter;
import app.theme2.CustomThemeSource;
import keyboard.theme.ThemeProvider;
import permission.PermissionUtils;
import prefs.DauPrefs;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import app.sound4.SoundManager;
import app.sound4.SoundPlayer;
import app.sound4.StreamSoundPlayer;
import app.text.DictionaryResource;
import themeassets.ThemeAssets;
import util.FileUtils;
import util.Logger;
import util.PackageVersionUtils;
import util.PrefUtils;

public final class ThemeManager implements ThemeResources {
    /**
     * Layout names accepted as a saved built-in layout; isBuiltInLayout checks membership, so
     * restoreSelectedTheme and getDefaultTheme treat any other saved layout name as empty.
     */
    public static final String[] builtInLayouts = {"Default", "TestPos", "Wind", "Anonymous"};
    /**
     * Monitor held by setApkThemes while it replaces and sorts the APK theme list; no other method
     * in this class takes it.
     */
    public final Object lock = new Object();
    /**
     * Downloaded pack themes as ThemeProvider entries; addPackTheme replaces an entry with the
     * same package in place or inserts at the front, and savePackThemes writes the list to
     * pack_theme_list_json.
     */
    public final ArrayList packThemes = new ArrayList<>();
    /**
     * Cache of built-in profiles keyed by style resource id, filled lazily by getBuiltInTheme and
     * never emptied here.
     */
    public final SparseArray<KeyboardProfile> builtInThemes = new SparseArray<>();
    /**
     * Separate cache that holds only the wind profile built by getWindTheme; it is not recorded in
     * builtInThemeIds, so it never shows up in getBuiltInThemes.
     */
    public final SparseArray<KeyboardProfile> windThemes = new SparseArray<>();
    /**
     * Ids of cached built-in profiles in the order they were first created, leaving out the
     * Anonymous profile; getBuiltInThemes and findBuiltInTheme read the profiles through it.
     */
    public final ArrayList<Integer> builtInThemeIds = new ArrayList<>();
    /**
     * Themes read from installed theme APKs as ThemeDrawableProvider entries, matched by key when
     * added and by package name in findApkTheme; setApkThemes replaces and sorts the whole list.
     */
    public final ArrayList apkThemes = new ArrayList<>();
    /**
     * User-made themes as CustomThemeSource entries, newest first, written to
     * custom_theme_json_new by saveCustomThemes.
     */
    public final ArrayList customThemes = new ArrayList<>();
    /**
     * Owns the background load task, the weakly held change listener and the refresh listeners
     * that applyTheme and notifyThemeChanged notify.
     */
    public final ThemeLoader themeLoader = new ThemeLoader();
    /**
     * Set once initThemes has seeded the built-in profiles and restored the selection; later
     * initThemes calls do nothing.
     */
    public boolean loaded;
    /**
     * Null until restoreSelectedTheme or applyTheme runs; the ThemeResources getters below
     * dereference it without a check.
     */
    public Theme2 currentTheme;

    /**
     * Exact, case-sensitive match against builtInLayouts; a null argument returns false because
     * equals is called on the array entries, never on the argument.
     */
    public static boolean isBuiltInLayout(String str) {
        for (String str2 : builtInLayouts) {
            if (str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 3 is the custom kind, the one applyTheme casts to CustomThemeSource.
     */
    public final boolean isCustomThemeSelected() {
        Theme2 currentTheme = this.currentTheme;
        return currentTheme != null && currentTheme.themeType == 3;
    }

    /**
     * A null or empty key never matches, even when the current theme's key is empty as well.
     */
    public final boolean isCurrentThemeKey(String key) {
        if (this.currentTheme != null && !TextUtils.isEmpty(key)) {
            return TextUtils.equals(key, this.currentTheme.key);
        }
        return false;
    }

    /**
     * Compares the package name with the current theme's key field, not with any package field of
     * the theme.
     */
    public final boolean isCurrentTheme(String packageName) {
        return isCurrentThemeKey(packageName);
    }

    /**
     * Counts only packs that findPackTheme accepts, which also requires openThemeSettings to
     * return true.
     */
    public final boolean isPackThemeInstalled(String packageName) {
        return findPackTheme(packageName) != null;
    }

    /** The built-in theme the other theme kinds take the values they lack from. */
    public final KeyboardProfile getKeyboardProfile() {
        return getDefaultTheme();
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change the registry itself.
     */
    public final ArrayList getApkThemes() {
        return this.apkThemes;
    }

    public final ArrayList getPackThemes() {
        return this.packThemes;
    }

    /**
     * Goes through getDrawableByName, so a state list drawable comes back as a fresh copy.
     */
    public final Drawable getDrawable(String name) {
        return getDrawableByName(name);
    }

    /** A pack theme finished downloading: the pack theme list is read again. */
    public final void onPackThemeDownloaded() {
        this.themeLoader.startPackLoad();
    }

    /**
     * Same as removeLoadListener.
     */
    public final void unregisterListener(ThemeLoader.ThemeRefreshListener themeRefreshListener) {
        removeLoadListener(themeRefreshListener);
    }

    /**
     * Notifies loader listeners only; unlike applyTheme it sends no refresh broadcast.
     */
    public final void notifyThemeChanged() {
        ThemeLoader themeLoader = this.themeLoader;
        if (themeLoader != null) {
            themeLoader.notifyOthers(null);
        }
    }

    /**
     * Same match rule as findPackTheme, returned as a boolean; a null or empty package name
     * returns false without scanning the list.
     */
    public final boolean hasPackTheme(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ThemeProvider themeProvider : (ArrayList<ThemeProvider>) this.packThemes) {
            if (themeProvider != null && TextUtils.equals(packageName, themeProvider.themePackage) && themeProvider.openThemeSettings()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for
     * action_refresh_keyboard get it.
     */
    public final void broadcastRefresh() {
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(new Intent("action_refresh_keyboard"));
    }

    /**
     * Null listeners and listeners already in the list are ignored, so a listener registered twice
     * is stored once.
     */
    @MainThread
    public final void addLoadListener(ThemeLoader.ThemeRefreshListener themeRefreshListener) {
        ThemeLoader themeLoader = this.themeLoader;
        Objects.requireNonNull(themeLoader);
        if (themeRefreshListener != null && !themeLoader.listeners.contains(themeRefreshListener)) {
            themeLoader.listeners.add(themeRefreshListener);
        }
    }

    /**
     * Saves GRAPHITE as the default id before applying, so getDefaultTheme returns the GRAPHITE
     * profile at once and skips its first-install check.
     */
    public final void restoreDefaultTheme() {
        PrefUtils.putInt("pref_default_theme_id", R.style.KeyboardTheme_GRAPHITE);
        applyTheme(getDefaultTheme());
    }

    /**
     * Restores the persisted theme, trying each kind of saved selection in turn
     * and falling back to the theme bundled with this package.
     */
    public final void restoreSelectedTheme(Context context) {
        Theme2 theme;
        // In anonymous mode the Anonymous built-in profile is used ahead of every saved selection.
        if (((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isAnonymousMode()) {
            theme = Holder.INSTANCE.getBuiltInTheme(ThemePackAdapter.getStyleId("Anonymous"));
        } else {
            theme = null;
        }
        if (theme == null) {
            // Second choice: the custom theme that applyTheme saved as JSON; malformed JSON is
            // logged and the step yields nothing.
            String str = (String) FileUtils.readFromFile(context, "sSelectedCustomThemeNewFile", String.class);
            if (!TextUtils.isEmpty(str)) {
                CustomTheme2 fromJSON;
                try {
                    fromJSON = CustomTheme2.fromJSON(new JSONObject(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                    fromJSON = null;
                }
                if (fromJSON != null) {
                    File imageFile;
                    boolean z = true;
                    // Image paths containing _wallpapers_ are mapped through
                    // ThemeUtils.getImageFile to a file that exists now; z ends true when either
                    // path was rewritten, so the updated theme is saved again.
                    if (fromJSON.backgroundImagePath == null || !fromJSON.backgroundImagePath.contains("_wallpapers_") || !FileUtils.exists(imageFile = ThemeUtils.getImageFile(context, fromJSON.backgroundImagePath))) {
                        z = false;
                    } else {
                        fromJSON.backgroundImagePath = imageFile.getAbsolutePath();
                    }
                    if (fromJSON.previewImagePath != null && fromJSON.previewImagePath.contains("_wallpapers_")) {
                        File imageFile2 = ThemeUtils.getImageFile(context, fromJSON.previewImagePath);
                        if (FileUtils.exists(imageFile2)) {
                            fromJSON.previewImagePath = imageFile2.getAbsolutePath();
                            z = true;
                        }
                    }
                    if (z) {
                        // The rewritten theme is handed to WorkMan in BigIO mode with
                        // SaveThemeCallback rather than written in this method.
                        WorkMan.getInstance().obtain(Void.class).submit(WorkMode.BigIO(), new SaveThemeCallback(fromJSON, context));
                    }
                }
                if (fromJSON != null) {
                    // The parsed theme is registered and selected even when none of its image
                    // files were found.
                    theme = Holder.INSTANCE.addCustomTheme(fromJSON);
                }
            }
        }
        if (theme == null) {
            // Third choice: an APK theme saved as package:/themeName, so pkg:/Blue gives package
            // pkg and name Blue, while pkg alone gives a null name; an empty preference splits
            // into one empty string that the isEmpty check below rejects.
            String[] split = DauPrefs.getString("pref_apktheme_package_name", "").split(":/");
            Pair pair;
            if (split.length == 0) {
                pair = null;
            } else {
                pair = new Pair<>(split[0], split.length > 1 ? split[1] : null);
            }
            // Packages starting with either of these two prefixes are skipped and the search moves
            // on to the pack theme step.
            if (pair != null && pair.first != null && !((String) pair.first).isEmpty() && !((String) pair.first).startsWith("com.jb.gokeyboard.theme") && !((String) pair.first).startsWith("com.ikeyboard.theme.petal")) {
                Context packageContext = null;
                if (pair.first != null) {
                    try {
                        // Flag 2 is Context.CONTEXT_IGNORE_SECURITY; a package that is not
                        // installed throws, is logged, and leaves the context null.
                        packageContext = context.createPackageContext((String) pair.first, 2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        packageContext = null;
                    }
                }
                if (packageContext != null) {
                    Pair<List<ThemeDrawableProvider>, ThemeDrawableProvider> loadApkThemes = Holder.INSTANCE.loadApkThemes(packageContext);
                    if (loadApkThemes != null && loadApkThemes.first != null) {
                        // An empty name or the literal string null selects the package's default
                        // theme, which is null if no config entry is marked default; otherwise the
                        // theme with exactly that name is taken, and no match leaves theme null.
                        if (TextUtils.isEmpty((CharSequence) pair.second) || TextUtils.equals("null", (CharSequence) pair.second)) {
                            theme = loadApkThemes.second;
                        } else {
                            Iterator<ThemeDrawableProvider> it = loadApkThemes.first.iterator();
                            while (it.hasNext()) {
                                ThemeDrawableProvider apkTheme = it.next();
                                if (TextUtils.equals(apkTheme.themeName, (CharSequence) pair.second)) {
                                    theme = apkTheme;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (theme == null) {
            // Fourth choice: a pack theme rebuilt from its three saved fields once
            // DictionaryResource accepts them; addPackTheme can still return null when the pack's
            // icons do not load.
            String f = DauPrefs.getString("pref_pack_theme_name", "");
            String f2 = DauPrefs.getString("pref_pack_theme_package_name", "");
            String f3 = DauPrefs.getString("pref_pack_theme_file_path", "");
            if (new DictionaryResource(f, f3, f2).isValid()) {
                theme = Holder.INSTANCE.addPackTheme(f, f3, f2);
            }
        }
        if (theme == null) {
            // Migrates the old wallpaper-based custom theme settings.
            String f4 = DauPrefs.getString("WallpaperPath2", "");
            String f5 = DauPrefs.getString("WallpaperPath3", "");
            // Both legacy keys must be non-empty: WallpaperPath2 holds the image path and
            // WallpaperPath3 the text color as a decimal string.
            if (!TextUtils.isEmpty(f4) && !TextUtils.isEmpty(f5)) {
                CustomTheme2 customTheme2 = new CustomTheme2();
                File file = new File(f4);
                // A file named temp_<number>.jpg carries the theme's timestamp: temp_123.jpg gives
                // timeStamp 123 and its preview is looked for beside it as 123_prev.jpg.
                if (file.getName().startsWith("temp_")) {
                    String replace = file.getName().replace("temp_", "").replace(".jpg", "");
                    if (!TextUtils.isEmpty(replace)) {
                        try {
                            customTheme2.timeStamp = Long.parseLong(replace);
                            File backgroundFile = customTheme2.getBackgroundFile(context);
                            // When a move fails the background keeps its old path, and a preview
                            // that cannot be moved falls back to the background image.
                            if (FileUtils.moveFile(file, backgroundFile)) {
                                customTheme2.backgroundImagePath = backgroundFile.getAbsolutePath();
                            } else {
                                customTheme2.backgroundImagePath = f4;
                            }
                            File file2 = new File(file.getParent(), replace + "_prev.jpg");
                            File previewFile = customTheme2.getPreviewFile(context);
                            if (FileUtils.moveFile(file2, previewFile)) {
                                customTheme2.previewImagePath = previewFile.getAbsolutePath();
                            } else {
                                customTheme2.previewImagePath = customTheme2.backgroundImagePath;
                            }
                        } catch (Exception unused) {
                            customTheme2.timeStamp = 0L;
                        }
                    }
                }
                // Reached when the file name lacked temp_, held no number or failed above; the
                // current time becomes the timestamp and both images use the raw path.
                if (customTheme2.timeStamp == 0L) {
                    customTheme2.timeStamp = System.currentTimeMillis();
                    customTheme2.backgroundImagePath = f4;
                    customTheme2.previewImagePath = f4;
                }
                try {
                    // An unparsable color becomes -1, which as an ARGB int is opaque white; the
                    // hint label color copies the text color.
                    customTheme2.textColor = Integer.parseInt(f5);
                } catch (Exception unused2) {
                    customTheme2.textColor = -1;
                }
                customTheme2.hintLabelColor = customTheme2.textColor;
                customTheme2.version = 0;
                customTheme2.type = 0;
                // The legacy keys are cleared so this migration runs only once.
                PrefUtils.remove("WallpaperPath2");
                PrefUtils.putString("WallpaperPath3", null);
                theme = Holder.INSTANCE.addCustomTheme(customTheme2);
            } else {
                theme = null;
            }
        }
        if (theme == null) {
            // Fifth choice: a saved built-in layout name, used only if it is one of
            // builtInLayouts.
            String f6 = DauPrefs.getString("pref_keyboard_layout_name", "");
            if (!isBuiltInLayout(f6)) {
                f6 = "";
            }
            if (!TextUtils.isEmpty(f6)) {
                try {
                    theme = Holder.INSTANCE.getBuiltInTheme(ThemePackAdapter.getStyleId(f6));
                    if (!isBuiltInLayout(f6)) {
                        PrefUtils.putString("pref_keyboard_keep_layout_name", f6);
                    }
                } catch (Exception e3) {
                    // A failure while building the profile is logged and the search goes on to the
                    // last step.
                    Logger.logException(e3);
                    theme = null;
                }
            } else {
                theme = null;
            }
        }
        if (theme == null) {
            // Last resort: this package's own APK theme, or a nameless fallback built from it, so
            // theme is never null below.
            theme = findApkTheme(context.getPackageName());
            if (theme == null) {
                theme = getFallbackTheme(context);
            }
        }
        int i = theme.themeType;
        // Only APK (2) and pack (5) themes keep their font type; every other kind resets it to
        // null.
        if (2 != i && 5 != i) {
            Theme.getInstance().setThemeFontType(null);
        }
        // Assigned directly, without the release, preference writes, sound changes and
        // notifications that applyTheme performs.
        this.currentTheme = theme;
    }

    /**
     * An empty list deletes the file and counts as success; an exception while serializing or
     * writing deletes the file as well and returns false, which deleteCustomTheme answers by
     * reloading.
     */
    public final boolean saveCustomThemes() {
        ArrayList arrayList = this.customThemes;
        if (arrayList == null || arrayList.isEmpty()) {
            FileUtils.deleteFile(AppContextHolder.getInstance().getContext(), "custom_theme_json_new");
            return true;
        }
        boolean z = false;
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                jSONArray.put(((CustomThemeSource) it.next()).theme.toJson());
            }
            FileUtils.writeToFile(AppContextHolder.getInstance().getContext(), "custom_theme_json_new", jSONArray.toString(), false);
            return true;
        } catch (Exception unused) {
            FileUtils.deleteFile(AppContextHolder.getInstance().getContext(), "custom_theme_json_new");
            return z;
        }
    }

    /**
     * Each entry is stored as name, pack_path and package_name, the fields addPackTheme takes; a
     * null entry makes requireNonNull throw, which the outer catch turns into a deleted file and a
     * false result.
     */
    public final boolean savePackThemes() {
        ArrayList arrayList = this.packThemes;
        if (arrayList == null || arrayList.isEmpty()) {
            FileUtils.deleteFile(AppContextHolder.getInstance().getContext(), "pack_theme_list_json");
            return true;
        }
        boolean z = false;
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ThemeProvider themeProvider = (ThemeProvider) it.next();
                Objects.requireNonNull(themeProvider);
                String str = themeProvider.themeName;
                String str2 = themeProvider.themePackage;
                String str3 = themeProvider.themeDir;
                JSONObject jSONObject = null;
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("name", str);
                    jSONObject2.put("pack_path", str3);
                    jSONObject2.put("package_name", str2);
                    jSONObject = jSONObject2;
                } catch (Exception unused) {
                }
                // An object that failed to build is put into the array as null.
                jSONArray.put(jSONObject);
            }
            FileUtils.writeToFile(AppContextHolder.getInstance().getContext(), "pack_theme_list_json", jSONArray.toString(), false);
            return true;
        } catch (Exception unused2) {
            FileUtils.deleteFile(AppContextHolder.getInstance().getContext(), "pack_theme_list_json");
            return z;
        }
    }

    /**
     * Replaces the list under lock and sorts it by the entries' natural order. If the current APK
     * theme is no longer listed and its package is no longer installed, the default theme is
     * applied instead.
     */
    public final void setApkThemes(List<ThemeDrawableProvider> list) {
        synchronized (this.lock) {
            this.apkThemes.clear();
            this.apkThemes.addAll(list);
            Collections.sort(this.apkThemes);
            Theme2 theme2 = this.currentTheme;
            // The selected APK theme is gone and its package is no longer installed.
            if (theme2 != null && theme2.themeType == 2 && !this.apkThemes.contains(theme2) && !PackageVersionUtils.isInstalled(AppContextHolder.getInstance().getContext(), ((ThemeDrawableProvider) this.currentTheme).packageName)) {
                restoreDefaultTheme();
                AppContextHolder.getInstance().getContext();
                // Theme.Sound is the setting applyTheme stores for animated themes; with that
                // theme gone it becomes Default when sound is enabled, or Sound Off when it is
                // not, and a sound reload is scheduled.
                if ("Theme.Sound".equals(AppSettings.getSound("Default"))) {
                    AppContextHolder.getInstance().getContext();
                    if (AppSettings.isSoundEnabled()) {
                        AppSettings.setSound("Default");
                    } else {
                        AppSettings.setSound("Sound Off");
                    }
                    AudioHapticManager.getInstance().scheduleSoundLoad();
                }
            }
        }
    }

    /**
     * Starts a LoadAllTask on the thread pool unless one is pending or running, in which case the
     * call and its listener are ignored. The listener is held in a WeakReference, so the loader
     * does not keep it reachable.
     */
    @MainThread
    public final void loadThemes(@Nullable ThemeLoader.ThemeChangeListener themeChangeListener) {
        ThemeLoader themeLoader = this.themeLoader;
        AsyncTask asyncTask = themeLoader.listener;
        if (asyncTask == null || asyncTask.getStatus() != AsyncTask.Status.PENDING && themeLoader.listener.getStatus() != AsyncTask.Status.RUNNING) {
            themeLoader.customListener = new WeakReference<>(themeChangeListener);
            themeLoader.listener = new LoadAllTask(themeLoader);
            themeLoader.listener.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Null is ignored, and removing a listener that was never added has no effect.
     */
    @MainThread
    public final void removeLoadListener(ThemeLoader.ThemeRefreshListener themeRefreshListener) {
        ThemeLoader themeLoader = this.themeLoader;
        Objects.requireNonNull(themeLoader);
        if (themeRefreshListener != null) {
            themeLoader.listeners.remove(themeRefreshListener);
        }
    }

    public final void applyTheme(@NonNull Theme2 theme2) {
        if (theme2 == null) {
            return;
        }
        Theme2 theme22 = this.currentTheme;
        if (theme22 != null) {
            theme22.release();
        }
        if (TextUtils.equals(theme2.key, "Anonymous")) {
            ((KeyboardProfile) theme2).applyLayout();
        } else {
            int i = theme2.themeType;
            // Built-in profile: its key is saved as the layout name that the fifth restore step
            // reads back.
            if (i == 1) {
                KeyboardProfile keyboardProfile2 = (KeyboardProfile) theme2;
                keyboardProfile2.applyLayout();
                PrefUtils.putString("pref_keyboard_layout_name", keyboardProfile2.key);
            } else if (i == 2) {
                theme2.palette.activate();
                ThemeDrawableProvider themeDrawableProvider = (ThemeDrawableProvider) theme2;
                String str = themeDrawableProvider.packageName;
                String str2 = themeDrawableProvider.themeName;
                if (str2 == null) {
                    str2 = "";
                }
                PrefUtils.putString("pref_apktheme_package_name", android.support.v4.media.f_2.g(str, ":/").append(str2).toString());
                String str3 = com.facebook.internal.j_2.a;
                if (str3 != null) {
                    String str4 = themeDrawableProvider.packageName;
                    AppContextHolder.getInstance().getContext();
                    String j = com.facebook.internal.j_2.j(str3, str4);
                    app.keyboard.ThemeResources themeResources = themeDrawableProvider.resourceCache2;
                    if (themeResources.stateDrawable != null) {
                        themeResources.stateDrawable = null;
                    }
                    themeResources.variantSuffix = j;
                }
            } else if (i == 3) {
                // Custom theme: its JSON goes to the file that the second restore step reads.
                theme2.palette.activate();
                CustomTheme2 theme = ((CustomThemeSource) theme2).theme;
                if (theme != null) {
                    FileUtils.writeToFile(AppContextHolder.getInstance().getContext(), "sSelectedCustomThemeNewFile", theme.toJson().toString(), false);
                }
            } else if (i == 5) {
                // Pack theme: its three fields go to the preferences that the fourth restore step
                // reads.
                theme2.palette.activate();
                ThemeProvider themeProvider = (ThemeProvider) theme2;
                PrefUtils.putString("pref_pack_theme_name", themeProvider.themeName);
                String str5 = themeProvider.themePackage;
                PrefUtils.putString("pref_pack_theme_package_name", str5);
                String str6 = themeProvider.themeDir;
                PrefUtils.putString("pref_pack_theme_file_path", str6);
            }
            // Each of these clears the saved selection of a kind other than the one being applied.
            if (1 != theme2.themeType) {
                PrefUtils.putString("pref_keyboard_layout_name", "");
            }
            if (2 != theme2.themeType) {
                PrefUtils.remove("pref_apktheme_package_name");
            }
            if (3 != theme2.themeType) {
                FileUtils.deleteFile(AppContextHolder.getInstance().getContext(), "sSelectedCustomThemeNewFile");
            }
            if (5 != theme2.themeType) {
                PrefUtils.putString("pref_pack_theme_name", null);
                PrefUtils.putString("pref_pack_theme_package_name", null);
                PrefUtils.putString("pref_pack_theme_file_path", null);
            }
        }
        int i2 = theme2.themeType;
        if (5 != i2 && 2 != i2) {
            Theme.getInstance().setThemeFontType(null);
        }
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        appSettings.themeChanged = true;
        Theme2 theme23 = this.currentTheme;
        // The outgoing theme gets onApplied only when it is animated, and this runs before
        // currentTheme is replaced.
        if (theme23 != null && theme23.isAnimated()) {
            this.currentTheme.onApplied();
        }
        this.currentTheme = theme2;
        // Animated themes set the sound to Theme.Sound and, when sound is enabled, install a
        // stream player for it.
        if (theme2.isAnimated()) {
            AppContextHolder.getInstance().getContext();
            AppSettings.setSound("Theme.Sound");
            if (AppSettings.isSoundEnabled()) {
                AudioHapticManager.getInstance().setSoundPlayer(new StreamSoundPlayer("Theme.Sound"));
            }
        }
        // For a custom theme with a sound: a type 5 sound is set by name only once downloaded, any
        // other sound by package name. The player from SoundManager is installed with the current
        // volume, and a null player removes the player and turns theme sound off.
        if ((this.currentTheme instanceof CustomThemeSource) && (theme2 instanceof CustomThemeSource)) {
            CustomTheme2 theme3 = ((CustomThemeSource) theme2).theme;
            if (theme3 != null) {
                Sound sound = theme3.getSound();
                if (sound != null) {
                    if (sound.type == 5) {
                        if (SoundManager.getInstance().isDownloaded(sound)) {
                            AppContextHolder.getInstance().getContext();
                            AppSettings.setSound(sound.name);
                        }
                    } else {
                        AppContextHolder.getInstance().getContext();
                        AppSettings.setSound(sound.pkgName);
                    }
                    SoundPlayer createPlayer = SoundManager.createPlayer(theme3.getSound());
                    if (createPlayer != null) {
                        createPlayer.setVolume(appSettings.getVolume());
                        AudioHapticManager.getInstance().setSoundPlayer(createPlayer);
                        appSettings.setThemeSoundEnabled(true);
                    } else {
                        AudioHapticManager.getInstance().setSoundPlayer(null);
                        appSettings.setThemeSoundEnabled(false);
                    }
                }
            }
        }
        // Listeners are told and the refresh broadcast sent only after currentTheme already points
        // at the new theme.
        this.themeLoader.notifyOthers(null);
        broadcastRefresh();
        // For a theme with animation while the transparent keyboard is on, the guide flag is set
        // to whether camera permission is granted.
        if (theme2.hasAnimation() && CameraPermissionHelper.isTransparentKeyboardEnabled()) {
            CameraPermissionHelper.setPermissionGuideShown(PermissionUtils.hasPermission(AppContextHolder.getInstance().getContext(), "android.permission.CAMERA"));
        }
    }

    /**
     * Loads the theme's cache, then replaces an entry with the same key in place or inserts at the
     * front, so adding one key twice leaves a single entry. Returns the new wrapper either way.
     */
    @NonNull
    public final CustomThemeSource addCustomTheme(CustomTheme2 customTheme2) {
        CustomThemeSource customThemeSource = new CustomThemeSource(customTheme2);
        customThemeSource.loadCache();
        boolean z = true;
        int i = 0;
        while (true) {
            if (i >= this.customThemes.size()) {
                z = false;
                break;
            } else if (TextUtils.equals(((CustomThemeSource) this.customThemes.get(i)).key, customThemeSource.key)) {
                this.customThemes.set(i, customThemeSource);
                break;
            } else {
                i++;
            }
        }
        if (!z) {
            this.customThemes.add(0, customThemeSource);
        }
        return customThemeSource;
    }

    /**
     * The default id is worked out once and saved. A fresh install, where first install and last
     * update times are equal, gets GRAPHITE; an upgraded install with no valid saved layout gets
     * the Default layout's style; an upgraded install with a valid layout keeps GRAPHITE. A failed
     * package lookup counts as an upgrade.
     */
    public final KeyboardProfile getDefaultTheme() {
        int e = PrefUtils.getInt("pref_default_theme_id", 0);
        if (e == 0) {
            e = R.style.KeyboardTheme_GRAPHITE;
            Context context = App.getInstance();
            PackageManager packageManager = context.getPackageManager();
            boolean z = false;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                    z = true;
                }
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            // Upgraded installs without a saved layout fall back to the "Default" theme.
            if (!z) {
                String f = DauPrefs.getString("pref_keyboard_layout_name", "");
                if (!isBuiltInLayout(f)) {
                    f = "";
                }
                if (f.isEmpty()) {
                    e = ThemePackAdapter.getStyleId("Default");
                }
            }
            PrefUtils.putInt("pref_default_theme_id", e);
        }
        return getBuiltInTheme(e);
    }

    /**
     * Creates and caches the profile on first request, recording every id but the Anonymous
     * profile's in builtInThemeIds. The GRAPHITE profile gets the app context and a new asset
     * loader on every call, cached or not.
     */
    @NonNull
    public final KeyboardProfile getBuiltInTheme(int i) {
        KeyboardProfile keyboardProfile = this.builtInThemes.get(i);
        if (keyboardProfile == null) {
            keyboardProfile = new KeyboardProfile(i);
            keyboardProfile.loadCache();
            this.builtInThemes.put(i, keyboardProfile);
            if (!TextUtils.equals("Anonymous", keyboardProfile.key)) {
                this.builtInThemeIds.add(Integer.valueOf(i));
            }
        }
        if (i == R.style.KeyboardTheme_GRAPHITE) {
            Context context = keyboardProfile.context = AppContextHolder.getInstance().getContext();
            keyboardProfile.assetLoader = new AssetResourceLoader(context.getAssets());
        }
        return keyboardProfile;
    }

    /**
     * This and the following ThemeResources methods delegate to currentTheme and throw
     * NullPointerException if no theme has been restored or applied yet.
     */
    @Override
    public final Uri getThemeUri() {
        return this.currentTheme.getThemeUri();
    }

    @Override
    public final int getIntValue(String str, int i) {
        return this.currentTheme.getIntValue(str, i);
    }

    @Override
    public final int getIntKey(String str) {
        return this.currentTheme.getIntKey(str);
    }

    @Override
    public final Drawable getDrawableByName(String str) {
        Drawable drawableByName = this.currentTheme.getDrawableByName(str);
        // State list drawables are shared, so hand out a fresh copy.
        return drawableByName instanceof StateListDrawable ? drawableByName.getConstantState().newDrawable() : drawableByName;
    }

    @Override
    public final Drawable getDrawableById(int i) {
        // Unlike getDrawableByName, the drawable is returned as the theme gives it, with no copy.
        return this.currentTheme.getDrawableById(i);
    }

    @Override
    public final ColorStateList getColorStateList(String str) {
        return this.currentTheme.getColorStateList(str);
    }

    /**
     * Loads the themes declared in the package's raw/theme_config resource.
     * Returns the loaded themes and the one marked as default.
     */
    @Nullable
    public final Pair<List<ThemeDrawableProvider>, ThemeDrawableProvider> loadApkThemes(@NonNull Context context) {
        int i = 0;
        try {
            // getIdentifier returns 0 when the package has no raw/theme_config, and an exception
            // during the lookup leaves i at 0.
            i = context.getResources().getIdentifier(context.getPackageName() + ":raw/theme_config", null, null);
        } catch (Exception unused) {
        }
        ThemeDrawableProvider defaultTheme = null;
        List<ThemeDrawableProvider> arrayList = new ArrayList<>();
        // Without a config the package gets just its nameless fallback theme, which is also
        // returned as the default.
        if (i <= 0) {
            ThemeDrawableProvider fallbackTheme = getFallbackTheme(context);
            arrayList.add(fallbackTheme);
            return new Pair<>(arrayList, fallbackTheme);
        }
        InputStream inputStream = null;
        List<InstalledThemeConfig> list;
        try {
            inputStream = context.getResources().openRawResource(i);
            // LoganSquare parses the raw JSON array into configs; a read error is logged and null
            // returned, and the stream is closed in every case.
            list = LoganSquare.parseList(inputStream, InstalledThemeConfig.class);
        } catch (IOException e) {
            Logger.log("ThemeManager", e, false);
            return null;
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        // An empty config list also gives null, so callers must check the result.
        if (list == null || list.size() == 0) {
            return null;
        }
        // Each config becomes a theme that is registered in apkThemes by key, replaced in place or
        // added at the front, and collected in file order. If several are marked default the last
        // one wins; if none is, the second element of the pair is null.
        for (InstalledThemeConfig installedThemeConfig : list) {
            ThemeDrawableProvider themeDrawableProvider = new ThemeDrawableProvider(context, installedThemeConfig.name, installedThemeConfig.id);
            themeDrawableProvider.loadCache();
            boolean z = true;
            int i2 = 0;
            while (true) {
                if (i2 >= this.apkThemes.size()) {
                    z = false;
                    break;
                } else if (TextUtils.equals(((ThemeDrawableProvider) this.apkThemes.get(i2)).key, themeDrawableProvider.key)) {
                    this.apkThemes.set(i2, themeDrawableProvider);
                    break;
                } else {
                    i2++;
                }
            }
            if (!z) {
                this.apkThemes.add(0, themeDrawableProvider);
            }
            if (installedThemeConfig.isDefault) {
                defaultTheme = themeDrawableProvider;
            }
            arrayList.add(themeDrawableProvider);
        }
        return new Pair<>(arrayList, defaultTheme);
    }

    @NonNull
    public final ThemeDrawableProvider getFallbackTheme(Context context) {
        ThemeDrawableProvider themeDrawableProvider = new ThemeDrawableProvider(context, "", null);
        themeDrawableProvider.loadCache();
        boolean z = true;
        int i = 0;
        while (true) {
            if (i >= this.apkThemes.size()) {
                z = false;
                break;
            } else if (TextUtils.equals(((ThemeDrawableProvider) this.apkThemes.get(i)).key, themeDrawableProvider.key)) {
                this.apkThemes.set(i, themeDrawableProvider);
                break;
            } else {
                i++;
            }
        }
        if (!z) {
            this.apkThemes.add(0, themeDrawableProvider);
        }
        return themeDrawableProvider;
    }

    @Nullable
    public final ThemeProvider addPackTheme(String name, String filePath, String packageName) {
        ThemeProvider themeProvider = new ThemeProvider(name, filePath, packageName);
        Context context = AppContextHolder.getInstance().getContext();
        themeProvider.context = context;
        boolean z;
        if (context != null && !TextUtils.isEmpty(themeProvider.themePackage) && !TextUtils.isEmpty(themeProvider.themeDir)) {
            themeProvider.themeAssets = new ThemeAssets(context, themeProvider.themeDir);
            // The pack is usable only if at least one of the required resources is present.
            boolean found = false;
            for (int i = 0; i < 3; i++) {
                if (themeProvider.loadDrawable(ThemeProvider.specialIconNames[i]) != null) {
                    found = true;
                    break;
                }
            }
            if (found) {
                themeProvider.loadCache();
                for (int i = 0; i < 25; i++) {
                    themeProvider.iconDrawables.add(themeProvider.loadDrawable(ThemeProvider.symbolIconNames[i]));
                }
                z = true;
            } else {
                // The asset reader is dropped from a rejected pack.
                themeProvider.themeAssets = null;
                z = false;
            }
        } else {
            z = false;
        }
        if (!z) {
            return null;
        }
        // The flag is reused to record whether a pack with the same package name was found.
        z = true;
        int i = 0;
        while (true) {
            if (i >= this.packThemes.size()) {
                z = false;
                break;
            } else if (TextUtils.equals(((ThemeProvider) this.packThemes.get(i)).themePackage, packageName)) {
                this.packThemes.set(i, themeProvider);
                break;
            } else {
                i++;
            }
        }
        if (!z) {
            this.packThemes.add(0, themeProvider);
        }
        return themeProvider;
    }

    /**
     * Removes the theme, saves the list, then deletes the theme's images; if the save failed the
     * custom list is reloaded from storage. If the deleted theme was current, the default theme is
     * applied. currentTheme must be non-null here.
     */
    public final void deleteCustomTheme(@NonNull CustomThemeSource customThemeSource) {
        this.customThemes.remove(customThemeSource);
        boolean saveCustomThemes = saveCustomThemes();
        customThemeSource.theme.deleteImage();
        if (!saveCustomThemes) {
            this.themeLoader.startCustomLoad();
        }
        if (this.currentTheme.equals(customThemeSource)) {
            restoreDefaultTheme();
        }
    }

    /**
     * Removes and saves like deleteCustomTheme, and deletes the whole folder that holds themeDir.
     * A failed save reloads the pack list, and deleting the current pack applies the default
     * theme.
     */
    public final void deletePackTheme(@NonNull ThemeProvider themeProvider) {
        this.packThemes.remove(themeProvider);
        boolean savePackThemes = savePackThemes();
        if (!TextUtils.isEmpty(themeProvider.themeDir)) {
            File parentFile = new File(themeProvider.themeDir).getParentFile();
            if (FileUtils.isDirectory(parentFile)) {
                FileUtils.deleteRecursively(parentFile);
            }
        }
        if (!savePackThemes) {
            this.themeLoader.startPackLoad();
        }
        if (this.currentTheme.equals(themeProvider)) {
            restoreDefaultTheme();
        }
    }

    /**
     * Builds and caches the wind profile on first call, apart from builtInThemes, so it stays out
     * of getBuiltInThemes.
     */
    public final KeyboardProfile getWindTheme() {
        KeyboardProfile keyboardProfile = this.windThemes.get(R.style.KeyboardTheme_WIND);
        if (keyboardProfile != null) {
            return keyboardProfile;
        }
        KeyboardProfile keyboardProfile2 = new KeyboardProfile(R.style.KeyboardTheme_WIND);
        keyboardProfile2.loadCache();
        this.windThemes.put(R.style.KeyboardTheme_WIND, keyboardProfile2);
        return keyboardProfile2;
    }

    /**
     * Runs initThemes when no theme is set yet, which seeds the profiles and restores the saved
     * selection.
     */
    public final Theme2 getCurrentTheme(Context context) {
        if (this.currentTheme == null) {
            initThemes(context);
        }
        return this.currentTheme;
    }

    /**
     * Returns 0 when no theme is set.
     */
    public final int getCurrentThemeStyle() {
        Theme2 theme2 = this.currentTheme;
        if (theme2 != null) {
            return theme2.styleType;
        }
        return 0;
    }

    /**
     * Returns 1, the built-in kind, when no theme is set.
     */
    public final int getCurrentThemeType() {
        Theme2 theme2 = this.currentTheme;
        if (theme2 != null) {
            return theme2.themeType;
        }
        return 1;
    }

    /**
     * Linear search by key; a null key matches only a theme whose key is null, since
     * TextUtils.equals treats two nulls as equal.
     */
    @Nullable
    public final CustomThemeSource findCustomTheme(String str) {
        ArrayList arrayList = this.customThemes;
        if (arrayList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            CustomThemeSource customThemeSource = (CustomThemeSource) arrayList.get(i);
            if (customThemeSource != null && TextUtils.equals(str, customThemeSource.key)) {
                return customThemeSource;
            }
        }
        return null;
    }

    /**
     * Searches only the profiles listed in builtInThemeIds, so the Anonymous and wind profiles are
     * never found here.
     */
    @Nullable
    public final KeyboardProfile findBuiltInTheme(String str) {
        Iterator<KeyboardProfile> it = getBuiltInThemes().iterator();
        while (it.hasNext()) {
            KeyboardProfile keyboardProfile = it.next();
            if (TextUtils.equals(keyboardProfile.key, str)) {
                return keyboardProfile;
            }
        }
        return null;
    }

    /**
     * Built anew on every call, in the order the profiles were first created.
     */
    @NonNull
    public final List<KeyboardProfile> getBuiltInThemes() {
        ArrayList<KeyboardProfile> arrayList = new ArrayList<>();
        for (int i = 0; i < this.builtInThemeIds.size(); i++) {
            arrayList.add(this.builtInThemes.get(this.builtInThemeIds.get(i).intValue()));
        }
        return arrayList;
    }

    /**
     * Looks themes up by package name. For this app's own package, when it is not yet listed, its
     * themes are loaded, appended to apkThemes if missing, and the first one returned; any other
     * unknown package, or a load failure, gives null.
     */
    public final ThemeDrawableProvider findApkTheme(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Iterator it = this.apkThemes.iterator();
        while (it.hasNext()) {
            ThemeDrawableProvider themeDrawableProvider = (ThemeDrawableProvider) it.next();
            if (themeDrawableProvider != null && TextUtils.equals(str, themeDrawableProvider.packageName)) {
                return themeDrawableProvider;
            }
        }
        if (AppContextHolder.getInstance().getContext().getPackageName().equals(str)) {
            try {
                Pair<List<ThemeDrawableProvider>, ThemeDrawableProvider> loadApkThemes = loadApkThemes(AppContextHolder.getInstance().getContext().createPackageContext(App.getContext().getPackageName(), 2));
                if (!(loadApkThemes == null || loadApkThemes.first == null)) {
                    for (ThemeDrawableProvider loadedTheme : loadApkThemes.first) {
                        if (!this.apkThemes.contains(loadedTheme)) {
                            this.apkThemes.add(loadedTheme);
                        }
                    }
                    return loadApkThemes.first.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only packs whose openThemeSettings returns true count as found.
     */
    public final ThemeProvider findPackTheme(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        for (int i = 0; i < this.packThemes.size(); i++) {
            ThemeProvider themeProvider = (ThemeProvider) this.packThemes.get(i);
            if (themeProvider != null && TextUtils.equals(str, themeProvider.themePackage) && themeProvider.openThemeSettings()) {
                return themeProvider;
            }
        }
        return null;
    }

    /**
     * On the first call, creates the profiles for every LAYOUT_NAMES entry that is a built-in
     * layout, plus a kept layout name if it is one of the first three LAYOUT_NAMES, then restores
     * the saved selection. loaded is set last, so an exception during the restore lets a later
     * call try again.
     */
    public final void initThemes(Context context) {
        if (!this.loaded) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.addAll(Arrays.asList(ThemePackAdapter.LAYOUT_NAMES));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (isBuiltInLayout(str)) {
                    getBuiltInTheme(ThemePackAdapter.getStyleId(str));
                }
            }
            String f = DauPrefs.getString("pref_keyboard_keep_layout_name", "");
            if (!TextUtils.isEmpty(f)) {
                boolean z = false;
                String[] strArr = ThemePackAdapter.LAYOUT_NAMES;
                for (int i = 0; i < 3; i++) {
                    if (strArr[i].equals(f)) {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    getBuiltInTheme(ThemePackAdapter.getStyleId(f));
                }
            }
            restoreSelectedTheme(context);
            this.loaded = true;
        }
    }

    /**
     * True only when both themes are non-null, of the same kind and with equal keys.
     */
    public final boolean isSameTheme(Theme2 theme2) {
        Theme2 theme22 = this.currentTheme;
        if (theme22 == null || theme2 == null) {
            return false;
        }
        if (theme22.themeType != theme2.themeType) {
            return false;
        }
        return TextUtils.equals(theme22.key, theme2.key);
    }

    public static ThemeManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static holder class; the JVM creates INSTANCE when Holder is first used, and class
     * initialization runs only once.
     */
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();

        /** The same instance, as some callers name it. */
        public static final ThemeManager instance = INSTANCE;
    }
}
