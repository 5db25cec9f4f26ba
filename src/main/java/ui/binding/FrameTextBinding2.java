/*
 * Keeps a FrameLayout root and its single text view together. Both come from the caller, getRoot
 * returns the frame for attaching, and tvText is the handle for setting text.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvText;

    public FrameTextBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
