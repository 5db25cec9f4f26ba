package app.viewholder;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import imagerequest.RequestListener;

import imageload.GlideTarget;

public final class DrawableLoadListener implements RequestListener<Drawable> {
    @Override
    public final void onLoadFailed(@Nullable GlideTarget error) {
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
