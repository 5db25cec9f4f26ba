package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardGridBinding implements ViewBinding {
    @NonNull
    public final RatioCardView card1;

    @NonNull
    public final RatioCardView card2;

    @NonNull
    public final RatioCardView card3;

    @NonNull
    public final RatioCardView card4;

    @NonNull
    public final RatioCardView card5;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    public RatioCardGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull RatioCardView card1,
            @NonNull RatioCardView card2, @NonNull RatioCardView card3, @NonNull RatioCardView card4,
            @NonNull RatioCardView card5, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
            @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView icon5,
            @NonNull TextView footerText, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
