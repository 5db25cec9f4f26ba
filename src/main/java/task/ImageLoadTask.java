package task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import app.diy.background.DiyBgBitmapHandle;

import java.io.InputStream;

/** Loads the editor's background picture from its uri (scaled to the screen width), for the listener. */
public final class ImageLoadTask extends AsyncTask<Boolean, Void, Bitmap> {
    public final Context context;
    public final Uri uri;
    public final ImageLoadListener listener;

    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);
    }

    public ImageLoadTask(Context context, Uri uri, ImageLoadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    protected final Bitmap doInBackground(Boolean... forceDownload) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = DiyBgBitmapHandle.open(context, uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int width = context.getResources().getDisplayMetrics().widthPixels;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = DiyBgBitmapHandle.open(context, uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && listener != null) {
            listener.onImageLoaded(bitmap);
        }
    }
}
