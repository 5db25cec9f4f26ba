// Stand-in for Glide (com.github.bumptech.glide): a transformation written against bitmaps.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    private static final BitmapPool POOL = new BitmapPool();

    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        int w = outWidth == Integer.MIN_VALUE || outWidth <= 0 ? resource.getWidth() : outWidth;
        int h = outHeight == Integer.MIN_VALUE || outHeight <= 0 ? resource.getHeight() : outHeight;
        Bitmap out = transform(POOL, resource, w, h);
        return out != null ? out : resource;
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
