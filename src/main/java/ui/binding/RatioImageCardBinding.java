/*
 * Stores a CardView root with two image views and a RatioImageView, each supplied already located;
 * getRoot returns the card itself.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

public final class RatioImageCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final RatioImageView ratioImage;

    /**
     * imageOne and imageTwo share a type and are assigned by position, so argument order alone
     * decides which field holds which view.
     */
    public RatioImageCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
            @NonNull RatioImageView ratioImage) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.ratioImage = ratioImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
