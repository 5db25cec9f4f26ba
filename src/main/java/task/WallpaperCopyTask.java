package task;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a wallpaper picture to the app's own file (to be shared with the crop page), then tells the listener. */
public final class WallpaperCopyTask extends AsyncTask<Void, Void, Boolean> {
    public final File source;
    public final File target;
    public final WallpaperCopyListener listener;

    public interface WallpaperCopyListener {
        void onCopySuccess(File copyTo);

        void onCopyFailed();
    }

    public WallpaperCopyTask(File source, File target, WallpaperCopyListener listener) {
        this.source = source;
        this.target = target;
        this.listener = listener;
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Boolean ok) {
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onCopySuccess(target);
        } else {
            listener.onCopyFailed();
        }
    }
}
