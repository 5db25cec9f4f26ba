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
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    public LottieProgressBinding(@NonNull CardView rootView, @NonNull View divider,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView iconView,
            @NonNull LottieAnimationView animation, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.animation = animation;
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
