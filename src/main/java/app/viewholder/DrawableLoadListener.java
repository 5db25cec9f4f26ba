package app.viewholder;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import listeners.LoadListener;

import loading.GlideTarget;

public final class DrawableLoadListener implements LoadListener<Drawable> {
    @Override
    public final void onFailed(@Nullable GlideTarget error) {
    }

    @Override
    public final boolean onLoaded(Object obj) {
        Drawable drawable = (Drawable) obj;
        return false;
    }
}
