/*
 * Holds a FrameLayout root with top and bottom divider views, left and right icons and a progress
 * bar, all found elsewhere and passed in; getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final View bottomDivider;

    /**
     * Parameter order differs from field order: the dividers come first and the progress bar last,
     * so positional callers must follow this list rather than the fields.
     */
    public ProgressOverlayBinding2(@NonNull FrameLayout rootView, @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
