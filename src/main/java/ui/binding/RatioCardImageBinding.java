/*
 * Inflates a layout whose root is a RatioCardView, finds its single image view and wraps both in a
 * binding. inflate feeds bind, which throws NullPointerException with the resource name if the
 * image view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.widget.RatioCardView;
import com.ikeyboard.theme.zombie.skull.R;

public final class RatioCardImageBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RatioCardView root;

    public RatioCardImageBinding(@NonNull RatioCardView root, @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @NonNull
    public static RatioCardImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout parameters, while attachToRoot false makes inflate return
        // the inflated root rather than the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.ratio_card_image, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatioCardImageBinding bind(@NonNull View rootView) {
        int id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a RatioCardView; any other root type throws
        // ClassCastException.
        return new RatioCardImageBinding((RatioCardView) rootView, imageView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
