package task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import com.bralerix.tortaren.TortaRenActivity;

import util.AppConstants;

/** Blurs the editor's original background picture and darkens it by the brightness (0-255 of black). */
public final class ThemeBlurTask extends AsyncTask<Void, Void, Bitmap> {
    public final Context context;
    public final Bitmap source;
    public final float blur;
    public final int brightness;
    public final TortaRenActivity.BlurListener listener;

    public ThemeBlurTask(Context context, Bitmap source, float blur, int brightness, TortaRenActivity.BlurListener listener) {
        this.context = context;
        this.source = source;
        this.blur = blur;
        this.brightness = brightness;
        this.listener = listener;
    }

    @Override
    protected final Bitmap doInBackground(Void... voids) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = blur > 0f ? AppConstants.blurBitmap(context, source, blur) : source.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null && brightness > 0) {
            if (!bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            new Canvas(bitmap).drawColor(Color.argb(Math.min(brightness, 255), 0, 0, 0));
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && listener != null) {
            listener.onBlurred(bitmap);
        }
    }
}
