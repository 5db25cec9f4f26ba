/*
 * Listens to image loads: failures are ignored, and a ready resource is cast to Drawable before
 * false is returned.
 */
package app.viewholder;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import imagerequest.RequestListener;

public final class DrawableLoadListener implements RequestListener<Drawable> {
    @Override
    public final void onLoadFailed(@Nullable GlideException error) {
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        // The cast throws ClassCastException when the resource is not a Drawable.
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
