package ui.theme.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import media.GlideTarget;

import image.ImageRequestListener;

public final class ImageLoadListener implements ImageRequestListener<Drawable> {
    public final ThemeButtonViewHolder holder;

    public ImageLoadListener(ThemeButtonViewHolder themeButtonViewHolder) {
        this.holder = themeButtonViewHolder;
    }

    @Override
    public final boolean onResourceReady(Object drawable) {
        this.holder.buttonLayout.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final void onLoadCleared(@Nullable GlideTarget target) {
    }
}
