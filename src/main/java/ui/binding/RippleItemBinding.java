/*
 * Holds a RelativeLayout root with a RippleTextView, a FrameLayout container and an ImageView, so
 * callers reach them without lookups, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.RippleTextView;

public final class RippleItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RippleTextView rippleText;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The order is root, rippleText, container, imageView, unlike the field order, and the views
     * are stored unchecked.
     */
    public RippleItemBinding(@NonNull RelativeLayout rootLayout, @NonNull RippleTextView rippleText,
            @NonNull FrameLayout container, @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.rippleText = rippleText;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
