// Stand-in for Glide (com.github.bumptech.glide): starts requests for a context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class RequestManager {
    final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return new RequestBuilder<>(context, resourceClass);
    }

    public RequestBuilder<Drawable> asDrawable() { return as(Drawable.class); }
    public RequestBuilder<Bitmap> asBitmap() { return as(Bitmap.class); }
    public RequestBuilder<GifDrawable> asGif() { return as(GifDrawable.class); }
    public RequestBuilder<File> asFile() { return as(File.class); }
    public RequestBuilder<File> downloadOnly() { return asFile(); }

    public RequestBuilder<Drawable> load(Object model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(String model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(Uri model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(File model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(Integer model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(Drawable model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(Bitmap model) { return asDrawable().load(model); }
    public RequestBuilder<Drawable> load(byte[] model) { return asDrawable().load(model); }

    public void clear(View view) {
        RequestBuilder.cancel(view);
    }

    public void clear(Target<?> target) {
        RequestBuilder.cancel(target);
        if (target != null) target.onLoadCleared(null);
    }
}
