package creator;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.quaberia.diy.theme.res.effect.ButtonEffectItem;

import app.diy.ButtonEffectDownloadCallback;
import app.startup2.AppContextHolder;
import app.store2.DownloadListener2;
import app.store2.DownloadTask;
import app.store2.LoadInfo;
import util.FileUtils;
import zip.ZipUtils;

import java.io.File;
import java.util.concurrent.Executors;

/** Key press effects of the classic editor: the "none" item, their files and their downloads. */
public final class ButtonEffectManager implements DownloadListener2 {

    public static ButtonEffectManager instance;

    /** No effect. */
    public final ButtonEffectItem defaultItem = new ButtonEffectItem();

    /** Callback of every effect still downloading, by item id. */
    public final SparseArray<ButtonEffectDownloadCallback> callbacks = new SparseArray<>();

    private ButtonEffectManager() {
        defaultItem.id = -1;
    }

    public static synchronized ButtonEffectManager getInstance() {
        if (instance == null) {
            instance = new ButtonEffectManager();
        }
        return instance;
    }

    /** The effect files' folder, or a file in it. */
    public final File getFile(String name) {
        return new File(FileUtils.getDir(AppContextHolder.getInstance().getContext(), "custom_theme_button_effect_style"), name);
    }

    /** The unzipped effect of this id, or null when it isn't downloaded. */
    public final File getResource(String id) {
        File dir = getFile(id);
        return dir.isDirectory() ? dir : null;
    }

    private ButtonEffectDownloadCallback take(ButtonEffectItem item) {
        synchronized (callbacks) {
            ButtonEffectDownloadCallback callback = callbacks.get(item.id);
            callbacks.remove(item.id);
            return callback;
        }
    }

    @Override
    public final void onComplete(DownloadTask download, LoadInfo info) {
        if (!(info.tag instanceof ButtonEffectItem)) {
            return;
        }
        ButtonEffectItem item = (ButtonEffectItem) info.tag;
        Executors.newSingleThreadExecutor().execute(() -> {
            File zip = new File(info.savePath);
            File dir = getFile(String.valueOf(item.id));
            try {
                ZipUtils.unzip(zip, dir.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            zip.delete();
            new Handler(Looper.getMainLooper()).post(() -> {
                ButtonEffectDownloadCallback callback = take(item);
                item.setResource(getResource(String.valueOf(item.id)));
                if (callback != null) {
                    if (item.getFilePath() != null) {
                        callback.onResult(item);
                    }
                    callback.onEnd();
                }
            });
        });
    }

    @Override
    public final void onError(DownloadTask download, LoadInfo info, int whatError) {
        if (info.tag instanceof ButtonEffectItem) {
            ButtonEffectDownloadCallback callback = take((ButtonEffectItem) info.tag);
            if (callback != null) {
                callback.onEnd();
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
