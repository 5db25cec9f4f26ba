/*
 * Collects the views of one screen under a ConstraintLayout root: a KeyboardPreviewView, a
 * BannerView, a card, an image, two RatioImageViews and three FrameLayouts. Every reference is
 * final and set once in the constructor, which does no lookups. getRoot returns the outer layout
 * for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.banner.BannerView;

public final class KeyboardBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RatioImageView leftRatioImageView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final KeyboardPreviewView previewView;

    @NonNull
    public final RatioImageView rightRatioImageView;

    @NonNull
    public final FrameLayout topFrame;

    /**
     * topFrame, bottomFrame and overlayFrame are all FrameLayout, and leftRatioImageView and
     * rightRatioImageView are both RatioImageView. Swapped arguments therefore still compile, so
     * pass them in this exact order, which differs from the field order.
     */
    public KeyboardBannerBinding(@NonNull ConstraintLayout root,
            @NonNull KeyboardPreviewView previewView, @NonNull BannerView bannerView,
            @NonNull CardView cardView,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
            @NonNull AppCompatImageView imageView,
            @NonNull RatioImageView leftRatioImageView,
            @NonNull RatioImageView rightRatioImageView,
            @NonNull FrameLayout overlayFrame) {
        this.root = root;
        this.previewView = previewView;
        this.bannerView = bannerView;
        this.cardView = cardView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.leftRatioImageView = leftRatioImageView;
        this.rightRatioImageView = rightRatioImageView;
        this.overlayFrame = overlayFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
