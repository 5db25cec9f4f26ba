// Stand-in for Glide (com.github.bumptech.glide): the BitmapPool under the shortened name the app
// calls it by; e(...) hands out a bitmap to draw into.
package g1;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class d_2 extends BitmapPool {
    public Bitmap e(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }
}
