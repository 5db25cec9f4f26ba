/*
 * Holds direct references to the views of a detail page rooted in a ConstraintLayout: an ad
 * container, top and bottom frames, five images, top and bottom progress bars, and title, action
 * and status texts. No lookup happens here, so whoever builds it must already have found every
 * view. getRoot returns the ConstraintLayout for display.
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

import com.bralerix.plugin.ad.AdContainerView;

public final class DetailPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AdContainerView adContainer;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final AppCompatImageView topImage;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageView playImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final ProgressBar topProgress;
    @NonNull
    public final ProgressBar bottomProgress;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * All fourteen views are required, and parameters follow the field order. Several share a type
     * (five images, three texts, two frames, two bars), so a swapped pair still compiles but binds
     * the wrong view to a field.
     */
    public DetailPageBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerView adContainer,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
            @NonNull AppCompatImageView topImage, @NonNull AppCompatImageView previewImage,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatImageView playImage, @NonNull AppCompatImageView closeImage,
            @NonNull ProgressBar topProgress,
            @NonNull ProgressBar bottomProgress, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView actionText,
            @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.topImage = topImage;
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.playImage = playImage;
        this.closeImage = closeImage;
        this.topProgress = topProgress;
        this.bottomProgress = bottomProgress;
        this.titleText = titleText;
        this.actionText = actionText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored ConstraintLayout itself, the one view to add to a parent when showing
        // this page.
        return this.rootView;
    }
}
