/*
 * Binds the views of the auto_scroll layout into typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the root and hands it to bind. bind resolves
 * the eight child views by id in a fixed order and builds the instance, or throws naming the first
 * id it could not find. The root must be a ConstraintLayout because bind casts it, and getRoot
 * returns that same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.ui.weiget.AutoScrollRecyclerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class AutoScrollBinding implements ViewBinding {
    @NonNull
    public final AutoScrollRecyclerView cardRecyclerview;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group is a helper whose visibility and elevation apply to every view it
     * references.
     */
    @NonNull
    public final Group ctaGroup;

    @NonNull
    public final AppCompatImageView closeIV;

    @NonNull
    public final RecyclerView recyclerItems;

    @NonNull
    public final FrameLayout continueLayout;

    @NonNull
    public final View overlay;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvPolicy;

    /**
     * Stores the views as given without checking them; only the bind path guarantees that none is
     * null.
     */
    public AutoScrollBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
            @NonNull AutoScrollRecyclerView cardRecyclerview, @NonNull AppCompatImageView closeIV,
            @NonNull FrameLayout continueLayout, @NonNull Group ctaGroup, @NonNull View overlay,
            @NonNull RecyclerView recyclerItems, @NonNull AppCompatTextView tvPolicy) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.cardRecyclerview = cardRecyclerview;
        this.closeIV = closeIV;
        this.continueLayout = continueLayout;
        this.ctaGroup = ctaGroup;
        this.overlay = overlay;
        this.recyclerItems = recyclerItems;
        this.tvPolicy = tvPolicy;
    }

    /**
     * With no parent the inflater cannot resolve the root's XML layout params against a parent, so
     * they are dropped.
     */
    @NonNull
    public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater returns the parent
        // instead of the layout root, and bind needs the root itself. The parent is still passed
        // so the root gets layout params generated for it.
        View root = inflater.inflate(R.layout.auto_scroll, parent, false);
        // Attaching is done by hand afterwards, so a true flag requires a non-null parent, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoScrollBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the labelled block is left by break it still holds
        // the id of the view that was missing.
        int id;
        // Each lookup either yields the typed child or breaks out, and reaching the return means
        // all eight were found. Example: if divider and cardRecyclerview exist but closeIV does
        // not, id is R.id.closeIV at the break, and the message names closeIV. Later views are
        // never searched.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.cardRecyclerview;
            AutoScrollRecyclerView cardRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (cardRecyclerview == null) {
                break missingId;
            }

            id = R.id.closeIV;
            AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
            if (closeIV == null) {
                break missingId;
            }

            id = R.id.continueLayout;
            FrameLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueLayout == null) {
                break missingId;
            }

            id = R.id.ctaGroup;
            Group ctaGroup = ViewBindings.findChildViewById(rootView, id);
            if (ctaGroup == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.recyclerItems;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            AppCompatTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with another root type fails here with
            // ClassCastException rather than with the missing-view error.
            return new AutoScrollBinding((ConstraintLayout) rootView, divider, cardRecyclerview, closeIV,
                    continueLayout, ctaGroup, overlay, recyclerItems, tvPolicy);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
