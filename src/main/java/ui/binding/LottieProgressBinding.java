/*
 * Holds the views of a CardView-rooted progress card: a Lottie animation, a background image with
 * a cover view, a failure icon, a ProgressBar and three text views. The constructor stores the
 * given views, and getRoot returns the card.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieProgressBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final LottieAnimationView loadingGeneral;

    @NonNull
    public final AppCompatImageView bgImage;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View bgContentCover;

    @NonNull
    public final AppCompatImageView ivFailed;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvCheckNow;

    @NonNull
    public final AppCompatTextView tvProgressText;

    @NonNull
    public final AppCompatTextView tvState;

    /**
     * Parameters arrive in a different order from the fields, with the cover before the image and
     * the failure icon before the animation. The two image views share a type and the three texts
     * share another, so a mix-up compiles silently.
     */
    public LottieProgressBinding(@NonNull CardView rootView, @NonNull View bgContentCover,
            @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView ivFailed,
            @NonNull LottieAnimationView loadingGeneral, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvCheckNow, @NonNull AppCompatTextView tvProgressText,
            @NonNull AppCompatTextView tvState) {
        this.rootView = rootView;
        this.loadingGeneral = loadingGeneral;
        this.bgImage = bgImage;
        this.bgContentCover = bgContentCover;
        this.ivFailed = ivFailed;
        this.progressBar = progressBar;
        this.tvCheckNow = tvCheckNow;
        this.tvProgressText = tvProgressText;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
