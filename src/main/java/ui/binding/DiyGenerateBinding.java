/*
 * Gathers the views of a ConstraintLayout screen, including a content frame, an overlay, a
 * floating action button, an icon, a progress bar, a rounded frame, two text views, a divider and
 * a nested ThemeFramesBinding. It is a plain holder: the constructor copies its eleven arguments
 * into final fields and performs no lookup. The caller therefore decides which views are passed,
 * and getRoot returns the root it was given.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bralerix.widget.RoundFrameLayout;

public final class DiyGenerateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContent;

    /**
     * This field is typed as plain View, so only View methods are available without a cast; the
     * same holds for dividerView.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final FloatingActionButton fabAction;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This field holds a binding, not a view; the views behind it are reached through its own
     * fields.
     */
    @NonNull
    public final ThemeFramesBinding statusBinding;

    @NonNull
    public final RoundFrameLayout roundFrame;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    @NonNull
    public final View dividerView;

    /**
     * Two parameters are plain View and two are AppCompatTextView, so passing them in the wrong
     * order compiles and binds the wrong view without any error.
     */
    public DiyGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameContent, @NonNull View overlayView,
            @NonNull FloatingActionButton fabAction, @NonNull AppCompatImageView ivIcon,
            @NonNull ProgressBar progressBar, @NonNull ThemeFramesBinding statusBinding,
            @NonNull RoundFrameLayout roundFrame, @NonNull AppCompatTextView tvFirst,
            @NonNull AppCompatTextView tvSecond, @NonNull View dividerView) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.overlayView = overlayView;
        this.fabAction = fabAction;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.statusBinding = statusBinding;
        this.roundFrame = roundFrame;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
