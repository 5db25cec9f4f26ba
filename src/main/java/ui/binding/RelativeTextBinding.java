/*
 * Pairs an AppCompat icon and label text with their RelativeLayout root; the constructor stores
 * the three views and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * No lookup happens here, so both child views must already have been found by the caller.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
