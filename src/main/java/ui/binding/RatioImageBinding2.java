/*
 * Pairs a RatioFrameLayout root with the ImageView it holds, both supplied to the constructor;
 * getRoot returns the RatioFrameLayout so callers can add the image frame to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

public final class RatioImageBinding2 implements ViewBinding {
    @NonNull
    public final RatioFrameLayout rootView;
    @NonNull
    public final ImageView imageView;

    public RatioImageBinding2(@NonNull RatioFrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
