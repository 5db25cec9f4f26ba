/*
 * Pairs a FrameLayout root with the single image view inside it. The constructor only stores the
 * two references, and getRoot returns the frame, so code loads images through ivImage and attaches
 * the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
