/*
 * Inflates a layout whose root is a ConstraintLayout and wraps that root; no child views are
 * tracked, so getRoot is the only way in.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The "more" card of a recommendation row. */
    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand when attachToParent is true, so root is the new view
        // rather than parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recommend_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new RootLayoutBinding((ConstraintLayout) root);
    }
}
