/*
 * Loads pack themes on a background thread. Unless the task is cancelled, it replaces
 * ThemeManager's pack theme list with a successful result. Then it calls the owner's theme
 * listener if still referenced, and passes it or null to notifyOthers. The owner's pending flag is
 * left unchanged.
 */
package app.theme;

import android.os.AsyncTask;

public final class LoadLocalTask extends AsyncTask<Void, Void, ThemeLoader.ThemeResult> {
    public final ThemeLoader owner;

    public LoadLocalTask(ThemeLoader loader) {
        this.owner = loader;
    }

    @Override
    public final ThemeLoader.ThemeResult doInBackground(Void... voids) {
        return ThemeLoader.loadPackThemes(owner, this);
    }

    @Override
    public final void onPostExecute(ThemeLoader.ThemeResult result) {
        ThemeLoader.ThemeChangeListener panelListener = null;
        if (!isCancelled()) {
            if (result != null && !result.failed) {
                ThemeManager manager = ThemeManager.Holder.INSTANCE;
                manager.packThemes.clear();
                manager.packThemes.addAll(result.items);
            }
            if (owner.themeListener != null && owner.themeListener.get() != null) {
                panelListener = owner.themeListener.get();
                panelListener.onChanged();
            }
            owner.notifyOthers(panelListener);
        }
    }
}
