// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder): applies a bitmap transformation to animated WebP frames; no frames are decoded here, so the drawable passes unchanged.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {
    public final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public WebpDrawable transform(Context context, WebpDrawable resource, int outWidth, int outHeight) {
        return resource;
    }
}
