/*
 * Stores a ConstraintLayout root together with a HorizontalRecyclerView and two text views, each
 * passed in already located. The class does no lookup or inflation, and getRoot just returns the
 * root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

public final class HorizontalListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Arguments go straight into the same-named fields in the order recyclerView, firstText,
     * secondText. Both texts share a type, so swapping them still compiles.
     */
    public HorizontalListBinding3(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalRecyclerView recyclerView, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
