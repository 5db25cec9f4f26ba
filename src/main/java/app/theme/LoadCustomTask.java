/*
 * Loads APK themes on a background thread. Unless the task is cancelled, it hands a successful
 * list to ThemeManager.setApkThemes. Then it calls the owner's pack listener if that reference
 * still holds one, and passes that listener, or null, to notifyOthers.
 */
package app.theme;

import android.os.AsyncTask;

import app.theme.ThemeLoader.ThemeChangeListener;
import app.theme.ThemeLoader.ThemeResult;

public final class LoadCustomTask extends AsyncTask<Void, Void, ThemeResult> {
    public final ThemeLoader owner;

    public LoadCustomTask(ThemeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final ThemeResult doInBackground(Void... voids) {
        return ThemeLoader.loadApkThemes(owner, this);
    }

    @Override
    public final void onPostExecute(ThemeResult result) {
        ThemeChangeListener panelListener = null;
        if (!isCancelled()) {
            if (result != null && !result.failed) {
                int size = result.items.size();
                ThemeManager.Holder.INSTANCE.setApkThemes(result.items);
            }

            if (owner.packListener != null && owner.packListener.get() != null) {
                panelListener = owner.packListener.get();
                panelListener.onChanged();
            }
            owner.notifyOthers(panelListener);
        }
    }
}
