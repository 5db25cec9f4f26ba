/*
 * Loads three groups of themes off the main thread and registers each item found with
 * ThemeManager. These are themes from installed theme packages, custom themes from a stored JSON
 * file, and pack themes from another stored JSON file. Each static loader takes the AsyncTask
 * running it and returns null as soon as that task is null or cancelled, so a cancelled load
 * yields no partial result. startCustomLoad and startPackLoad will not start a second task while
 * one is pending or running, and registered listeners hear about changes through notifyOthers.
 */
package app.theme;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.core.util.Pair;

import app.startup2.AppContextHolder;
import app.keyboard.ThemeDrawableProvider;
import app.misc.InstalledPackageTracker;
import app.theme2.CustomThemeSource;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.model.CustomTheme2;
import app.text.DictionaryResource;
import keyboard.theme.ThemeProvider;
import scanner.PackageScanTask;
import util.FileUtils;
import util.PrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeLoader {
    public boolean pending;
    public boolean loaded;
    /**
     * Receives onRefresh from notifyOthers; null entries are skipped.
     */
    public ArrayList<ThemeRefreshListener> listeners = new ArrayList<>();
    public LoadCustomTask themeCache;
    public WeakReference<ThemeChangeListener> customListener = null;
    public WeakReference<ThemeChangeListener> packListener = null;
    public WeakReference<ThemeChangeListener> themeListener = null;
    public ApplyThemeTask customTask;
    public LoadLocalTask packTask;
    public LoadAllTask listener;

    public interface ThemeRefreshListener {
        @MainThread
        void onRefresh();
    }

    public interface ThemeChangeListener {
        @MainThread
        void onChanged();
    }

    /**
     * If the package tracker is in state 1, it is set to 2 before the scan is submitted, so a
     * later caller does not start a second scan.
     */
    public static ThemeResult loadApkThemes(ThemeLoader loader, AsyncTask task) {
        Objects.requireNonNull(loader);
        if (InstalledPackageTracker.getInstance().state == 1 && InstalledPackageTracker.getInstance().state == 1) {
            InstalledPackageTracker.getInstance().state = 2;
            WorkMan.getInstance().obtain(Void.class).submit(WorkMode.BigIO(), new PackageScanTask());
        }
        ThemeResult result = null;
        ArrayList<String> packages = null;
        // Wait for the package scan to finish, at most ten times
        try {
            // Polls up to ten times, 100 ms apart (about one second), for a non-empty package list
            // with tracker state 3; after the last try it goes on with whatever list it last read.
            for (int attempt = 0; attempt < 10; attempt++) {
                packages = InstalledPackageTracker.getInstance().getInstalledPackages();
                if (task == null || task.isCancelled()) {
                    return null;
                }
                if (packages != null && !packages.isEmpty() && InstalledPackageTracker.getInstance().state == 3) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            packages = null;
        }
        if (packages != null) {
            result = new ThemeResult<>();
            try {
                result.items = new ArrayList<>();
                for (String packageName : packages) {
                    if (task == null || task.isCancelled()) {
                        return null;
                    }
                    // A failure on one package is swallowed in the inner catch, so the remaining
                    // packages are still scanned.
                    if (packageName != null && ThemeUtils.isThemePackage(packageName)
                            && !packageName.startsWith("com.ikeyboard.theme.petal")) {
                        try {
                            Context packageContext = AppContextHolder.getInstance().getContext()
                                    .createPackageContext(packageName, 2);
                            if (packageContext != null) {
                                Pair pair = ThemeManager.Holder.INSTANCE.loadApkThemes(packageContext);
                                if (pair != null) {
                                    Object first = pair.first;
                                    if (first != null) {
                                        result.items.addAll((Collection) first);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // If sorting throws, the result keeps the items gathered and is flagged failed
                // instead of being dropped.
                Collections.sort(result.items);
            } catch (Exception e) {
                result.failed = true;
            }
        }
        if (task != null && !task.isCancelled()) {
            return result;
        }
        return null;
    }

    /**
     * Reads the JSON array stored under custom_theme_json_new; each object is parsed into a
     * CustomTheme2 and registered with ThemeManager, and the returned source is collected.
     */
    public static ThemeResult loadCustomThemes(ThemeLoader loader, AsyncTask task) {
        Objects.requireNonNull(loader);
        String json = (String) FileUtils.read(AppContextHolder.getInstance().getContext(), "custom_theme_json_new", String.class);
        ThemeResult result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                result = new ThemeResult<>();
                result.items = new ArrayList<>();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    if (task == null || task.isCancelled()) {
                        return null;
                    }
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        CustomTheme2 theme = CustomTheme2.fromJSON(object);
                        CustomThemeSource source = ThemeManager.Holder.INSTANCE.addCustomTheme(theme);
                        if (theme != null) {
                            result.items.add(source);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null) {
                    result.failed = true;
                }
            }
        }
        // When nothing was loaded (no file, an empty array, or a parse error before the first
        // item), the selected-custom-theme file is deleted so no stale selection remains;
        // otherwise the items are sorted.
        if (task != null && !task.isCancelled()) {
            if (result != null && result.items != null && !result.items.isEmpty()) {
                Collections.sort(result.items);
            } else {
                FileUtils.delete(AppContextHolder.getInstance().getContext(), "sSelectedCustomThemeNewFile");
            }
            return result;
        }
        return null;
    }

    /**
     * Each array entry needs name, pack_path and package_name; only entries whose
     * DictionaryResource passes isValid are registered as pack themes.
     */
    public static ThemeResult loadPackThemes(ThemeLoader loader, AsyncTask task) {
        Objects.requireNonNull(loader);
        String json = (String) FileUtils.read(AppContextHolder.getInstance().getContext(), "pack_theme_list_json", String.class);
        ThemeResult result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                result = new ThemeResult<>();
                result.items = new ArrayList<>();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    if (task == null || task.isCancelled()) {
                        return null;
                    }
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        DictionaryResource info;
                        try {
                            // If building the resource throws, info becomes null and that entry is
                            // skipped without failing the whole list.
                            info = new DictionaryResource(1);
                            info.label = object.optString("name", "");
                            info.path = object.optString("pack_path");
                            info.source = object.optString("package_name");
                        } catch (Exception e) {
                            info = null;
                        }
                        if (info != null && info.isValid()) {
                            ThemeProvider theme = ThemeManager.Holder.INSTANCE.addPackTheme(
                                    (String) info.label, (String) info.path, (String) info.source);
                            if (theme != null) {
                                result.items.add(theme);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (result != null) {
                    result.failed = true;
                }
            }
        }
        if (task != null && !task.isCancelled()) {
            // With no pack themes loaded, the three stored pack-theme preferences are cleared so
            // the selection is forgotten.
            if (result == null || result.items == null || result.items.isEmpty()) {
                PrefUtils.putString("pref_pack_theme_name", null);
                PrefUtils.putString("pref_pack_theme_package_name", null);
                PrefUtils.putString("pref_pack_theme_file_path", null);
            }
            return result;
        }
        return null;
    }

    /**
     * Calls onRefresh on each non-null listener except one identical to excludeListener; passing
     * null reaches them all.
     */
    public final void notifyOthers(ThemeChangeListener excludeListener) {
        for (ThemeRefreshListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            if (listener == excludeListener) {
                continue;
            }
            listener.onRefresh();
        }
    }

    /** Tells every theme list that the themes changed (a custom theme was added or saved). */
    public final void refresh() {
        notifyOthers(null);
    }

    /**
     * Does nothing while the previous custom task is pending or running; a finished task is
     * replaced by a new one.
     */
    public final void startCustomLoad() {
        if (null != customTask
                && (customTask.getStatus() == AsyncTask.Status.PENDING
                || customTask.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }
        customTask = new ApplyThemeTask(this);
        customTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void startPackLoad() {
        if (null != packTask
                && (packTask.getStatus() == AsyncTask.Status.PENDING
                || packTask.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }
        themeListener = new WeakReference<>(null);
        packTask = new LoadLocalTask(this);
        packTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null result means the task was cancelled or nothing was read, while failed marks a result
     * whose parsing or sorting threw partway.
     */
    public static final class ThemeResult<T> {
        public ArrayList items;
        public boolean failed;
    }

    /**
     * Groups the installed-package, custom and pack results of one full load.
     */
    public final static class ThemeBundle {
        public ThemeResult<ThemeDrawableProvider> themes;
        public ThemeResult<CustomThemeSource> customThemes;
        public ThemeResult<ThemeProvider> packThemes;


        public ThemeBundle(ThemeResult<ThemeDrawableProvider> themes, ThemeResult<CustomThemeSource> customThemes, ThemeResult<ThemeProvider> packThemes) {
            this.themes = themes;
            this.customThemes = customThemes;
            this.packThemes = packThemes;
        }
    }
}
