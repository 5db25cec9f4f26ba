/*
 * Groups a ConstraintLayout-rooted card layout: a CardView, two frames, three image views and a
 * title text, each supplied to the constructor already located. getRoot returns the
 * ConstraintLayout, not the inner CardView.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PhotoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The inner CardView, which is a different view from rootView.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The order is rootView, card, imageOne, frameOne, frameTwo, imageThree, imageTwo, titleText,
     * which differs from field order. The image views share a type, so a swapped argument still
     * compiles.
     */
    public PhotoCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull AppCompatImageView imageOne, @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo, @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatImageView imageTwo, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
