// Stand-in for Glide (com.github.bumptech.glide): BitmapTransformation under the shortened name the
// app's transformations extend; they draw in a(pool, source, width, height).
package k1;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import g1.d_2;

public abstract class f_2 extends BitmapTransformation {
    private static final d_2 POOL = new d_2();

    public abstract Bitmap a(d_2 pool, Bitmap source, int outWidth, int outHeight);

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(pool instanceof d_2 ? (d_2) pool : POOL, toTransform, outWidth, outHeight);
    }
}
