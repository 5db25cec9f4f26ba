/*
 * Pairs a ConstraintLayout root with the icon image inside it. The caller supplies both views, and
 * getRoot hands back the layout for attaching while itemIcon is the handle for the picture.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemIcon;

    public ConstraintImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemIcon) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
