/*
 * Keeps the keys of bought VIP themes in a process-wide singleton and persists them as a JSON list
 * under "themeVipBought". load reads the stored list on a background thread, then installs it and
 * sets loaded on the main thread. addBought and removeBought do nothing until then, and after each
 * change they queue a save of a copy of the list. isBought answers false until the list has
 * arrived.
 */
package app.theme.vip;

import android.os.AsyncTask;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.LoganSquare;

import prefs.DauPrefs;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import util.PrefUtils;

public final class ThemeVipCache {
    public static ThemeVipCache instance;
    public List<String> boughtThemes;
    public SaveTask saveTask;
    public boolean loaded;

    /**
     * This task reads through DauPrefs, while SaveTask writes through PrefUtils; both use the same
     * key.
     */
    public static final class LoadTask extends AsyncTask<Void, Void, List<String>> {
        public ResultCallback<List<String>> callback;

        public LoadTask(ResultCallback<List<String>> callback) {
            this.callback = callback;
        }

        @Override
        protected final List<String> doInBackground(Void... voidVarArgs) {
            List<String> list = null;
            String themeVipBoughtsString = DauPrefs.getString("themeVipBought", "");
            try {
                List<String> ret = LoganSquare.parseList(themeVipBoughtsString, String.class);
                if (ret != null && ret.size() > 0) {
                    list = ret;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Always returns a non-null list. A parse failure, a null result or an empty result
            // each becomes a new empty ArrayList.
            return list == null ? new ArrayList() : list;
        }

        @Override
        protected final void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            if (this.callback != null) {
                this.callback.onResult(list);
            }
        }
    }

    public static final class SaveTask extends AsyncTask<List<String>, Void, Void> {
        @Override
        protected final Void doInBackground(List<String>... params) {
            // A null argument is saved as an empty list.
            List<String> list = params[0] == null ? new ArrayList() : params[0];
            try {
                String themeVipString = LoganSquare.serialize(list);
                // The write holds the class lock that getInstance also uses, so writes from
                // overlapping save tasks do not interleave.
                synchronized (ThemeVipCache.class) {
                    PrefUtils.putString("themeVipBought", themeVipString);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Uses a double check under the class lock, so that concurrent first calls end up sharing one
     * instance.
     */
    public static ThemeVipCache getInstance() {
        if (instance == null) {
            synchronized (ThemeVipCache.class) {
                if (instance == null) {
                    instance = new ThemeVipCache();
                }
            }
        }
        return instance;
    }

    @UiThread
    public final void load() {
        // Once a load has completed, this returns at once. Storage is read only while boughtThemes
        // is still null.
        if (this.loaded) {
            return;
        }
        if (this.boughtThemes == null) {
            new LoadTask(new ResultCallback() {
                @Override
                public final void onResult(Object obj) {
                    ThemeVipCache this$0 = ThemeVipCache.this;
                    List val$themes = (List) obj;
                    this$0.boughtThemes = val$themes;
                    this$0.loaded = true;
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public final boolean isBought(String key) {
        if (this.boughtThemes == null) {
            return false;
        }
        return this.boughtThemes.contains(key);
    }

    public final void addBought(String key) {
        // A change made before loading finishes is dropped rather than queued, because
        // boughtThemes may still be null.
        if (!this.loaded) {
            return;
        }

        // There is no duplicate check, so adding a key twice stores it twice.
        this.boughtThemes.add(key);
        // A pending earlier save is cancelled, and the new save serializes a snapshot taken now.
        // The background thread therefore never reads the live list.
        if (this.saveTask != null) {
            this.saveTask.cancel(true);
            this.saveTask = null;
        }
        this.saveTask = new SaveTask();
        this.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[] {new ArrayList(this.boughtThemes)});
    }

    public final void removeBought(String key) {
        if (!this.loaded) {
            return;
        }
        // Only the first matching entry is removed, and if no entry matches, nothing is saved.
        boolean removed = this.boughtThemes.remove(key);
        if (!removed) {
            return;
        }

        if (this.saveTask != null) {
            this.saveTask.cancel(true);
            this.saveTask = null;
        }
        this.saveTask = new SaveTask();
        this.saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[] {new ArrayList(this.boughtThemes)});
    }
}
