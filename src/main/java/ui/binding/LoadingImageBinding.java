/*
 * Holds the views of an image cell under a FrameLayout root: a content image, a selection icon and
 * background, and a loading background with a progress bar. It has the same fields as
 * DiyImageViewHolderBinding but no inflate method, so callers pass the views in directly.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LoadingImageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView contentImage;

    @NonNull
    public final View loadingBackground;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final View selectedBackground;

    /**
     * Two plain Views follow the root, loadingBackground then selectedBackground, and swapping
     * them compiles.
     */
    public LoadingImageBinding(@NonNull FrameLayout rootLayout, @NonNull View loadingBackground,
            @NonNull View selectedBackground, @NonNull AppCompatImageView contentImage,
            @NonNull AppCompatImageView selectedIcon, @NonNull ProgressBar loadingBar) {
        this.rootLayout = rootLayout;
        this.loadingBackground = loadingBackground;
        this.selectedBackground = selectedBackground;
        this.contentImage = contentImage;
        this.selectedIcon = selectedIcon;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
