/*
 * Pairs a FrameLayout root with the single image view inside it, both handed in by the caller;
 * getRoot returns the frame, which is what gets added to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView imageView;

    public ImageFrameBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
