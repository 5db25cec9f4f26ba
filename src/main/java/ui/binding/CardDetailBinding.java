/*
 * Binds a FrameLayout card that shows a preview image, with separate frames for the loading,
 * generating and failed states, plus a selection background, a selection mark, a ready text and a
 * divider. bind looks up each child by id, in a fixed order, inside a labeled block. The first
 * lookup that returns null jumps out of the block, and the id still held in the shared local names
 * the missing view in the thrown exception. Once all eight children are found, it builds an
 * instance whose fields never change.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final View bgSelected;

    @NonNull
    public final FrameLayout flFailed;

    @NonNull
    public final FrameLayout flGenerating;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final AppCompatTextView tvReady;

    public CardDetailBinding(@NonNull FrameLayout rootView, @NonNull View divider1,
            @NonNull View bgSelected, @NonNull FrameLayout flFailed, @NonNull FrameLayout flGenerating,
            @NonNull FrameLayout flLoading, @NonNull AppCompatImageView ivPreview,
            @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvReady) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.bgSelected = bgSelected;
        this.flFailed = flFailed;
        this.flGenerating = flGenerating;
        this.flLoading = flLoading;
        this.ivPreview = ivPreview;
        this.ivSelected = ivSelected;
        this.tvReady = tvReady;
    }

    /**
     * rootView must be a FrameLayout. The cast runs only after every lookup succeeds, so a wrong
     * root type shows up as a ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when break leaves this block it still holds the
        // id of the view that was not found. For example, if ivPreview is absent, the error names
        // R.id.ivPreview even though the five earlier views were found.
        missingId: {
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.bgSelected;
            View bgSelected = ViewBindings.findChildViewById(rootView, id);
            if (bgSelected == null) {
                break missingId;
            }
            id = R.id.flFailed;
            FrameLayout flFailed = ViewBindings.findChildViewById(rootView, id);
            if (flFailed == null) {
                break missingId;
            }
            id = R.id.flGenerating;
            FrameLayout flGenerating = ViewBindings.findChildViewById(rootView, id);
            if (flGenerating == null) {
                break missingId;
            }
            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }
            id = R.id.ivPreview;
            AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.ivSelected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.tvReady;
            AppCompatTextView tvReady = ViewBindings.findChildViewById(rootView, id);
            if (tvReady == null) {
                break missingId;
            }
            return new CardDetailBinding((FrameLayout) rootView, divider1, bgSelected, flFailed,
                    flGenerating, flLoading, ivPreview, ivSelected, tvReady);
        }
        // Reached only through a break. getResourceName turns the stored numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
