/*
 * Holds the views of a ConstraintLayout screen: two cards, two image views, two frames, six linear
 * layouts and three text views. The constructor copies its sixteen arguments into final fields and
 * does no lookup or checking, so the caller must pass views from one inflated tree. getRoot
 * returns that tree's root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DiyResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    @NonNull
    public final AppCompatImageView ivFirst;

    @NonNull
    public final AppCompatImageView ivSecond;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final LinearLayout llThird;

    @NonNull
    public final LinearLayout llFourth;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final LinearLayout llFifth;

    @NonNull
    public final LinearLayout llSixth;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    @NonNull
    public final AppCompatTextView tvThird;

    /**
     * Parameter order mixes types: frameFirst sits between llFirst and llSecond, and frameSecond
     * sits between llFourth and llFifth. Since six parameters are LinearLayout, putting one in the
     * wrong slot compiles and silently binds the wrong view.
     */
    public DiyResultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardFirst,
            @NonNull CardView cardSecond, @NonNull AppCompatImageView ivFirst,
            @NonNull AppCompatImageView ivSecond, @NonNull LinearLayout llFirst,
            @NonNull FrameLayout frameFirst, @NonNull LinearLayout llSecond,
            @NonNull LinearLayout llThird, @NonNull LinearLayout llFourth,
            @NonNull FrameLayout frameSecond, @NonNull LinearLayout llFifth,
            @NonNull LinearLayout llSixth, @NonNull AppCompatTextView tvFirst,
            @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvThird) {
        this.rootView = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.llFirst = llFirst;
        this.frameFirst = frameFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.frameSecond = frameSecond;
        this.llFifth = llFifth;
        this.llSixth = llSixth;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    /**
     * getRoot returns the ConstraintLayout typed as View; use rootView directly when
     * ConstraintLayout methods are needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
