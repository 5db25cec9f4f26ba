/*
 * Wraps a FrameLayout root with one image view and one text view, all set once by the constructor
 * and final afterwards, with getRoot returning the frame for attaching to a hierarchy.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public FrameImageTextBinding(@NonNull FrameLayout root,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
