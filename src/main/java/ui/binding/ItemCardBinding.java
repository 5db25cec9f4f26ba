/*
 * Holds a row on a RelativeLayout with an icon, a title and an end icon, all supplied by the
 * caller. The constructor takes the end icon before the other icon, so arguments must be matched
 * by position in that order. getRoot returns the RelativeLayout for adding to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView endIconView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    public ItemCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView endIconView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.endIconView = endIconView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
