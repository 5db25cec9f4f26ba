/*
 * Groups the views of one screen inside a ConstraintLayout root: a KeyboardPreviewView2, an ad
 * container, back and send image views, a ChatEditText, a RecyclerView, a TryToolBarLayout, a text
 * view, a divider and several FrameLayouts. The constructor stores each view once into final
 * fields and finds nothing itself, so the caller must pass views it has already located. getRoot
 * returns root, not innerConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.plugin.view.KeyboardPreviewView2;
import com.bralerix.ui.tryout.TryToolBarLayout;
import com.bralerix.ui.tryout.chat.ChatEditText;

public final class TryoutBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView backImageView;

    @NonNull
    public final AdContainerView adContainerView;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ChatEditText editText;

    /**
     * Separate from root. getRoot returns only root, so use root when the whole screen must be
     * attached.
     */
    @NonNull
    public final ConstraintLayout innerConstraintLayout;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final KeyboardPreviewView2 previewView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView sendImageView;

    @NonNull
    public final TryToolBarLayout toolBarLayout;

    @NonNull
    public final ConstraintLayout root;

    /**
     * A plain View, so only generic View operations apply to it without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final AppCompatTextView textView;


    /**
     * Four FrameLayout parameters (topFrame, middleFrame, bottomFrame, overlayFrame) share a type,
     * and so do the two AppCompatImageView parameters (back, send), so a swapped call still
     * compiles. Follow this order, which differs from the field order; dividerView comes last,
     * after textView.
     */
    public TryoutBinding(@NonNull ConstraintLayout root,
            @NonNull KeyboardPreviewView2 previewView, @NonNull AdContainerView adContainerView,
            @NonNull AppCompatImageView backImageView,
            @NonNull AppCompatImageView sendImageView,
            @NonNull ChatEditText editText, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout middleFrame, @NonNull FrameLayout bottomFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout innerConstraintLayout,
            @NonNull FrameLayout overlayFrame,
            @NonNull TryToolBarLayout toolBarLayout,
            @NonNull AppCompatTextView textView, @NonNull View dividerView) {
        this.root = root;
        this.previewView = previewView;
        this.adContainerView = adContainerView;
        this.backImageView = backImageView;
        this.sendImageView = sendImageView;
        this.editText = editText;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.recyclerView = recyclerView;
        this.innerConstraintLayout = innerConstraintLayout;
        this.overlayFrame = overlayFrame;
        this.toolBarLayout = toolBarLayout;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
