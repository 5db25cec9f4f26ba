// Stand-in for Glide (com.github.bumptech.glide): CenterInside (scales a bitmap down to fit the size, never up).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CenterInside extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
        float scale = Math.min(1f, Math.min(w / (float) src.getWidth(), h / (float) src.getHeight()));
        if (scale >= 1f) return src;
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)), Math.max(1, Math.round(src.getHeight() * scale)), true);
    }
}
