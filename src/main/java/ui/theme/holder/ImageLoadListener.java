/*
 * Glide request listener that makes a theme button holder's layout visible once its image has
 * loaded.
 */
package ui.theme.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ThemeButtonViewHolder holder;

    public ImageLoadListener(ThemeButtonViewHolder themeButtonViewHolder) {
        this.holder = themeButtonViewHolder;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A failed load leaves the layout as it was, so the button only appears after a successful
        // load.
        this.holder.buttonLayout.setVisibility(View.VISIBLE);
        // Returning false lets Glide still set the drawable on its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's usual behaviour for the target.
        return false;
    }

    public final void onLoadCleared(@Nullable GlideException target) {
    }
}
