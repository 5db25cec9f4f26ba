// Stand-in for Glide (com.github.bumptech.glide): hands out bitmaps to draw into (always fresh ones here).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class BitmapPool {
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config != null ? config : Bitmap.Config.ARGB_8888);
    }

    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    public void put(Bitmap bitmap) {
    }

    public void clearMemory() {
    }
}
