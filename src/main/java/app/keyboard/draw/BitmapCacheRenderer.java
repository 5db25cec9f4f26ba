/*
 * Erases a drawable's shape from a canvas by drawing a cached mask bitmap with the DST_OUT
 * transfer mode, so the canvas pixels are cleared wherever the mask is opaque. Each drawable,
 * state set and size is rendered once, stored in a sparse array keyed by a hash of those three,
 * and reused on later calls. The paint, cache and transfer mode are created lazily on first use
 * and then kept.
 */
package app.keyboard.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import util.AppConstants;

public final class BitmapCacheRenderer {
    public Paint paint;
    public SparseArray<Bitmap> bitmapCache;
    public PorterDuffXfermode xfermode = null;
    public boolean clipEnabled = false;
    public boolean dirty = false;
    public boolean visible = false;
    public boolean pressed = false;

    @NonNull
    public final Xfermode getXfermode() {
        if (xfermode == null) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        return xfermode;
    }

    public final void drawCachedDrawable(Drawable drawable, Canvas canvas, int x, int y,
                                         int width, int height) {
        // Shifts the origin so the mask drawn at 0,0 lands at x,y. The shift is undone at the end,
        // leaving the caller's canvas as it was.
        canvas.translate(x, y);

        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        Paint paint = this.paint;
        paint.setXfermode(getXfermode());

        if (bitmapCache == null) {
            bitmapCache = new SparseArray<>();
        }
        // Cache key built from the drawable, its state set and the target size
        int hash = 31 + drawable.hashCode();
        int[] stateSet = drawable.getState();
        for (int state : stateSet) {
            hash *= 31;
            hash += state;
        }
        hash *= 31;
        hash += width;
        hash *= 31;
        hash += height;
        Bitmap bitmap = bitmapCache.get(hash);
        if (bitmap == null) {
            Bitmap.Config config = Bitmap.Config.ALPHA_8;
            String tag = AppConstants.TAG;
            // A zero or negative size creates no bitmap, so nothing is cached or drawn, and the
            // next call tries again.
            if (width > 0 && height > 0) {
                Bitmap original = null;
                if (drawable instanceof BitmapDrawable) {
                    original = ((BitmapDrawable) drawable).getBitmap();
                }
                if (original != null) {
                    bitmap = Bitmap.createScaledBitmap(original, width, height, false);
                } else {
                    bitmap = Bitmap.createBitmap(width, height, config);
                    Canvas newCanvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(newCanvas);
                }
            }
            if (bitmap != null) {
                bitmapCache.put(hash, bitmap);
            }
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        }

        // Clears the erase mode so the shared paint is not left in DST_OUT for other users of the
        // public field.
        paint.setXfermode(null);
        canvas.translate(-x, -y);
    }
}
