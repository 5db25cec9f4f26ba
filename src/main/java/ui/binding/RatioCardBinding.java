/*
 * Wraps a CardView root and a RatioImageView, giving typed access to both, and getRoot returns the
 * card.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

public final class RatioCardBinding implements ViewBinding {
    @NonNull
    public final RatioImageView image;

    @NonNull
    public final CardView rootCard;

    /**
     * Stores both views as given; nothing here finds or checks them.
     */
    public RatioCardBinding(@NonNull CardView rootCard, @NonNull RatioImageView image) {
        this.rootCard = rootCard;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }
}
