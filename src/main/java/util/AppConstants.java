package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colour and bitmap helpers of the keyboard theme code: colours with a given alpha, icons tinted
 * with a theme colour, bitmaps saved, decoded and blurred.
 */
public final class AppConstants {
    public static final String TAG = "KeyboardTheme";

    private AppConstants() {
    }

    // ---------------------------------------------------------------- colours

    /** The colour with its alpha replaced by alpha (0..255). */
    public static int withAlpha(int alpha, int color) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00ffffff);
    }

    public static int colorWithAlpha(int alpha, int color) {
        return withAlpha(alpha, color);
    }

    public static int applyAlpha(int alpha, int color) {
        return withAlpha(alpha, color);
    }

    public static int applyOpacity(int alpha, int color) {
        return withAlpha(alpha, color);
    }

    // ---------------------------------------------------------------- tinting

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    public static Drawable tintDrawable(Context context, int resId, int color) {
        return tintDrawable(ContextCompat.getDrawable(context, resId), color);
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        return tintDrawable(context, resId, color);
    }

    /** The drawable resource drawn into a bitmap in the given colour; null when it cannot be drawn. */
    public static Bitmap tintBitmap(Resources resources, int resId, int color) {
        Drawable drawable;
        try {
            drawable = resources.getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        tintDrawable(drawable, color).draw(canvas);
        return bitmap;
    }

    public static Bitmap createTintedBitmap(Resources resources, int resId, int color) {
        return tintBitmap(resources, resId, color);
    }

    public static Bitmap tintedBitmap(Resources resources, int resId, int color) {
        return tintBitmap(resources, resId, color);
    }

    // ---------------------------------------------------------------- bitmaps

    // the picture of a drawable resource; null when the resource is no picture file (blank art)
    public static Bitmap decodeBitmap(Resources resources, int resId) {
        try {
            return BitmapFactory.decodeResource(resources, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Writes the bitmap to file; the file, or null when it could not be written. */
    public static File saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out) ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    public static File saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * A blurred copy: the bitmap scaled down by the radius and back up with filtering
     * (radius 25 gives a strong, smooth blur for a keyboard background).
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        int factor = Math.max(1, Math.round(radius / 2f));
        int width = Math.max(1, bitmap.getWidth() / factor);
        int height = Math.max(1, bitmap.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(small, null, new android.graphics.Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }
}
