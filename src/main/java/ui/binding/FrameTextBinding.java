/*
 * Keeps a FrameLayout root and a single text view as final fields set by the constructor, and
 * returns the frame from getRoot so it can be attached while the text view is updated directly.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView textView;

    public FrameTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
