/*
 * Pairs a RelativeLayout root with one image view. The constructor stores both references without
 * checks, and getRoot returns the relative layout for attaching, while images are set through
 * ivImage.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    public RelativeImageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
