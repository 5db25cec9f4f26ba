/*
 * Loads APK themes on a background thread, plus custom and pack themes when they have not been
 * loaded yet. Then, on the main thread, it copies each successful result into ThemeManager. The
 * owner's loaded and pending flags record which lists have been filled, so later runs skip those
 * loaders. Afterwards the custom listener, if its reference still holds one, is told of the
 * change, and the loader notifies the others.
 */
package app.theme;

import android.os.AsyncTask;

import app.theme.ThemeLoader.ThemeBundle;
import app.theme.ThemeLoader.ThemeChangeListener;
import app.theme.ThemeLoader.ThemeResult;

public final class LoadAllTask extends AsyncTask<Void, Void, ThemeLoader.ThemeBundle> {
    public final ThemeLoader owner;

    public LoadAllTask(ThemeLoader loader) {
        this.owner = loader;
    }

    @Override
    public final ThemeBundle doInBackground(Void... voids) {
        ThemeBundle result = null;

        ThemeResult apkResult = ThemeLoader.loadApkThemes(owner, this);

        ThemeResult customResult = null;
        // loaded becomes true only after a successful custom load in onPostExecute, so a failed or
        // cancelled load is tried again on the next run.
        if (!owner.loaded) {
            customResult = ThemeLoader.loadCustomThemes(owner, this);
        }

        ThemeResult keyboardResult = null;
        // pending works the same way for pack themes.
        if (!owner.pending) {
            keyboardResult = ThemeLoader.loadPackThemes(owner, this);
        }

            // The bundle always holds the APK result; a skipped loader leaves its slot null, which
            // onPostExecute ignores just like a failure.
            result = new ThemeBundle(apkResult, customResult, keyboardResult);

        return result;
    }

    @Override
    public final void onPostExecute(ThemeBundle result) {
        ThemeChangeListener panelListener = null;
        // A cancelled task or a null bundle updates nothing and notifies nobody.
        if (!isCancelled() && result != null) {
            ThemeResult apkResult = result.themes;
            ThemeResult customResult = result.customThemes;
            ThemeResult keyboardResult = result.packThemes;

            if (apkResult != null && !apkResult.failed) {
                int size = apkResult.items.size();
                ThemeManager.Holder.INSTANCE.setApkThemes(apkResult.items);
            }
            if (customResult != null && !customResult.failed) {
                ThemeManager manager = ThemeManager.Holder.INSTANCE;
                manager.customThemes.clear();
                manager.customThemes.addAll(customResult.items);
                owner.loaded = true;
            }
            if (keyboardResult != null && !keyboardResult.failed) {
                ThemeManager manager = ThemeManager.Holder.INSTANCE;
                manager.packThemes.clear();
                manager.packThemes.addAll(keyboardResult.items);
                owner.pending = true;
            }
            // When the reference has lost its target, notifyOthers receives null and no onChanged
            // call is made.
            if (owner.customListener != null && owner.customListener.get() != null) {
                panelListener = owner.customListener.get();
                panelListener.onChanged();
            }
            owner.notifyOthers(panelListener);
        }
    }
}
