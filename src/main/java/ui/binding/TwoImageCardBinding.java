/*
 * Binds a FrameLayout card with two images, a scene image and a wallpaper image. bind looks up
 * both before checking either. It then either throws a NullPointerException naming a missing id or
 * builds the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class TwoImageCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView sceneIV;

    @NonNull
    public final AppCompatImageView wallpaperIV;

    public TwoImageCardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView sceneIV, @NonNull AppCompatImageView wallpaperIV) {
        this.rootView = rootView;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    @NonNull
    public static TwoImageCardBinding bind(@NonNull View rootView) {
        AppCompatImageView sceneIV = ViewBindings.findChildViewById(rootView, R.id.sceneIV);
        AppCompatImageView wallpaperIV = ViewBindings.findChildViewById(rootView, R.id.wallpaperIV);
        if (sceneIV == null || wallpaperIV == null) {
            // The scene id takes priority: if both images are absent, the message names
            // R.id.sceneIV only.
            int id = sceneIV == null ? R.id.sceneIV : R.id.wallpaperIV;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The FrameLayout cast comes after both lookups, so a wrong root type fails here rather
        // than with the missing-view message.
        return new TwoImageCardBinding((FrameLayout) rootView, sceneIV, wallpaperIV);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
