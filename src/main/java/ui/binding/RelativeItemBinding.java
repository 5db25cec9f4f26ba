/*
 * Keeps a RelativeLayout root with four ImageViews, an inner RelativeLayout named itemContainer
 * and a label. There is no factory: a caller passes the views in, and getRoot returns the outer
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final RelativeLayout itemContainer;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Four ImageView parameters and two RelativeLayouts are matched only by position. The order is
     * rootLayout, imageLeft, imageRight, itemContainer, imageIcon, labelText, imageBadge.
     */
    public RelativeItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight, @NonNull RelativeLayout itemContainer,
            @NonNull ImageView imageIcon, @NonNull TextView labelText,
            @NonNull ImageView imageBadge) {
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.itemContainer = itemContainer;
        this.imageIcon = imageIcon;
        this.labelText = labelText;
        this.imageBadge = imageBadge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
