/*
 * Keeps a FrameLayout root with an image and a separate overlay view in the same frame. The caller
 * passes all three views in, and getRoot returns the frame so it can be attached to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final View overLay;

    public ImageOverlayBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image,
            @NonNull View overLay) {
        this.rootView = rootView;
        this.image = image;
        this.overLay = overLay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
