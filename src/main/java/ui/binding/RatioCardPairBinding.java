/*
 * Binds a RatioCardView root that holds an action image. bind looks up only ivAction. The root
 * card fills both rootView and cardAction, so the two fields always refer to the same object.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

import com.bralerix.widget.RatioCardView;

public final class RatioCardPairBinding implements ViewBinding {
    @NonNull
    public final RatioCardView rootView;

    @NonNull
    public final AppCompatImageView ivAction;

    @NonNull
    public final RatioCardView cardAction;

    public RatioCardPairBinding(@NonNull RatioCardView rootView,
            @NonNull AppCompatImageView ivAction, @NonNull RatioCardView cardAction) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.cardAction = cardAction;
    }

    @NonNull
    public static RatioCardPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAction;
            AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }
            // There is no lookup for cardAction: the root view is cast and reused. rootView must
            // therefore be a RatioCardView, or this line throws ClassCastException.
            RatioCardView cardAction = (RatioCardView) rootView;
            return new RatioCardPairBinding(cardAction, ivAction, cardAction);
        }
        // Reached only when ivAction is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
