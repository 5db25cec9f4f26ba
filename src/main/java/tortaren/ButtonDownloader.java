package tortaren;

import android.os.AsyncTask;

import com.bralerix.tortaren.model.ButtonItem;
import com.quaberia.diy.theme.res.button.model.ButtonInfo;

import app.startup2.AppContextHolder;
import app.store2.DownloadListener2;
import app.store2.DownloadTask;
import app.store2.LoadInfo;
import ui.theme.holder.ThemeButtonViewHolder;
import zip.ZipUtils;

import java.io.File;
import java.util.HashMap;

/** Downloads the button styles of the classic editor: zips in the style dir, unzipped to style dir/id. */
public final class ButtonDownloader implements DownloadListener2 {

    private static volatile ButtonDownloader instance;

    /** Callback of every style still downloading, by item id. */
    public final HashMap<String, ThemeButtonViewHolder.DownloadCallback> callbacks = new HashMap<>();

    public static ButtonDownloader getInstance() {
        if (instance == null) {
            synchronized (ButtonDownloader.class) {
                if (instance == null) {
                    instance = new ButtonDownloader();
                }
            }
        }
        return instance;
    }

    public final File getStyleDir() {
        File dir = new File(AppContextHolder.getInstance().getContext().getFilesDir(), "custom_theme_button_style");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public final File getDownloadDir() {
        return getStyleDir();
    }

    private ThemeButtonViewHolder.DownloadCallback take(ButtonItem item) {
        synchronized (callbacks) {
            return callbacks.remove(item.getId());
        }
    }

    @Override
    public final void onComplete(DownloadTask download, LoadInfo info) {
        if (!(info.tag instanceof ButtonItem)) {
            return;
        }
        ButtonItem item = (ButtonItem) info.tag;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            File zip = new File(info.savePath);
            File dir = new File(getStyleDir(), item.getId());
            ButtonInfo buttonInfo = null;
            try {
                ZipUtils.unzip(zip, dir.getAbsolutePath());
                buttonInfo = new ButtonInfo(dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
            zip.delete();
            ButtonInfo result = buttonInfo;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                ThemeButtonViewHolder.DownloadCallback callback = take(item);
                if (result != null) {
                    item.setButtonInfo(result);
                }
                if (callback != null) {
                    callback.onStatusChanged(result != null ? 1 : 2, item);
                }
            });
        });
    }

    @Override
    public final void onError(DownloadTask download, LoadInfo info, int whatError) {
        if (info.tag instanceof ButtonItem) {
            ButtonItem item = (ButtonItem) info.tag;
            ThemeButtonViewHolder.DownloadCallback callback = take(item);
            if (callback != null) {
                callback.onStatusChanged(2, item);
            }
        }
    }

    @Override
    public final void onPause(DownloadTask download, LoadInfo info) {
    }

    @Override
    public final void onDownloading(LoadInfo info) {
    }

    @Override
    public final void onWaiting(LoadInfo info) {
    }

    @Override
    public final void onCreated(LoadInfo info) {
    }

    @Override
    public final void onDelete(DownloadTask download, LoadInfo info) {
    }
}
