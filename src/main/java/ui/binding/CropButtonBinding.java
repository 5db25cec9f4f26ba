/*
 * Inflates a crop layout and binds its button and crop border view under a FrameLayout root.
 * inflate calls bind, which checks each child in turn and throws NullPointerException naming the
 * first ID not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

import com.lyft.android.scissors.CropBorderView;

public final class CropButtonBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CropBorderView cropBorderView;

    @NonNull
    public final FrameLayout root;

    public CropButtonBinding(@NonNull FrameLayout root, @NonNull AppCompatButton button,
            @NonNull CropBorderView cropBorderView) {
        this.root = root;
        this.button = button;
        this.cropBorderView = cropBorderView;
    }

    @NonNull
    public static CropButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root is not attached and the layout parameters of
        // the XML root are not applied; the caller must add it to a hierarchy.
        return bind(inflater.inflate(R.layout.crop_button, null, false));
    }

    @NonNull
    public static CropButtonBinding bind(@NonNull View rootView) {
        AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
        }
        CropBorderView cropBorderView = ViewBindings.findChildViewById(rootView, R.id.cropBorderView);
        if (cropBorderView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cropBorderView)));
        }
        // The cast requires the root of the inflated layout to be a FrameLayout, and it is reached
        // only after both lookups returned non-null.
        return new CropButtonBinding((FrameLayout) rootView, button, cropBorderView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
