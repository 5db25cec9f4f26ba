package app.keyboard;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import request.RequestListener;

public final class GifDrawableEncoder implements RequestListener<GifDrawable> {
}
