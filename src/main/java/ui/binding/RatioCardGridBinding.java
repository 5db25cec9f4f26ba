/*
 * Holds typed references to a ConstraintLayout layout with five RatioCardViews, five preview
 * images, add and added text buttons, an action text and a footer. Nothing here inflates or finds
 * views, so a caller passes all fifteen to the constructor, and getRoot returns the root.
 */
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
    public final RatioCardView cardView1;

    @NonNull
    public final RatioCardView cardView2;

    @NonNull
    public final RatioCardView cardView3;

    @NonNull
    public final RatioCardView cardView4;

    @NonNull
    public final RatioCardView cardView5;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Typed as the platform TextView rather than AppCompatTextView like the other texts, so only
     * TextView methods are available on it.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatImageView ivPreview1;

    @NonNull
    public final AppCompatImageView ivPreview2;

    @NonNull
    public final AppCompatImageView ivPreview3;

    @NonNull
    public final AppCompatImageView ivPreview4;

    @NonNull
    public final AppCompatImageView ivPreview5;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView btnAdded;

    @NonNull
    public final AppCompatTextView btnAdd;

    /**
     * Argument order is btnAdd, btnAdded, cards 1 to 5, previews 1 to 5, footerText, then
     * actionText, which differs from the field order. Because five RatioCardViews and five images
     * run in a row, a shifted argument compiles and misplaces every later view of that type.
     */
    public RatioCardGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView btnAdd,
            @NonNull AppCompatTextView btnAdded, @NonNull RatioCardView cardView1,
            @NonNull RatioCardView cardView2, @NonNull RatioCardView cardView3, @NonNull RatioCardView cardView4,
            @NonNull RatioCardView cardView5, @NonNull AppCompatImageView ivPreview1,
            @NonNull AppCompatImageView ivPreview2, @NonNull AppCompatImageView ivPreview3,
            @NonNull AppCompatImageView ivPreview4, @NonNull AppCompatImageView ivPreview5,
            @NonNull TextView footerText, @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.btnAdd = btnAdd;
        this.btnAdded = btnAdded;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.cardView4 = cardView4;
        this.cardView5 = cardView5;
        this.ivPreview1 = ivPreview1;
        this.ivPreview2 = ivPreview2;
        this.ivPreview3 = ivPreview3;
        this.ivPreview4 = ivPreview4;
        this.ivPreview5 = ivPreview5;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
