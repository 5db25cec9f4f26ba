/*
 * Groups a frame layout and an image view into one ViewBinding, so callers reach both through
 * non-null fields and use the frame as the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final FrameLayout rootLayout;

    public ImageFrameBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView image) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the frame rather than the image, so code that attaches this binding's root adds
        // the whole frame layout.
        return rootLayout;
    }
}
