// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder): applies a bitmap transformation to animated WebP frames; no frames are decoded here, so the drawable passes unchanged.
package c1;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class l_2 implements Transformation<j_2> {
    public final Transformation<Bitmap> wrapped;

    public l_2(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public j_2 transform(Context context, j_2 resource, int outWidth, int outHeight) {
        return resource;
    }
}
