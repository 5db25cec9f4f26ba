/*
 * Reloads custom themes on a background thread. Afterwards, on the main thread, it replaces
 * ThemeManager's custom theme list with the result unless loading failed. Unless the task is
 * cancelled, the owning loader then notifies the other listeners.
 */
package app.theme;

import android.os.AsyncTask;

public final class ApplyThemeTask extends AsyncTask<Void, Void, ThemeLoader.ThemeResult> {
    public final ThemeLoader owner;
    public final ThemeLoader.ThemeChangeListener result;

    @Override
    public final ThemeLoader.ThemeResult doInBackground(Void... voids) {
        return ThemeLoader.loadCustomThemes(owner, this);
    }

    @Override
    public final void onPostExecute(ThemeLoader.ThemeResult result) {
        if (!isCancelled()) {
            if (result != null && !result.failed) {
                ThemeManager manager = ThemeManager.Holder.INSTANCE;
                manager.customThemes.clear();
                manager.customThemes.addAll(result.items);
            }
            if (this.result != null) {
                this.result.onChanged();
            }
            owner.notifyOthers(this.result);
        }
    }

    public ApplyThemeTask(ThemeLoader loader) {
        owner = loader;
        // The listener field is final and set to null here, so onPostExecute skips onChanged and
        // passes null to notifyOthers.
        result = null;
    }
}
