/*
 * Wraps a layout whose only tracked view is its FrameLayout root; inflate creates that layout and
 * wraps it, and getRoot returns it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.Objects;

public final class LoadingItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LoadingItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, the inflated view itself comes back rather than parent. Parent
        // only supplies layout params, and the caller adds the view where needed.
        View root = inflater.inflate(R.layout.loading_item, parent, false);
        Objects.requireNonNull(root, "rootView");
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new LoadingItemBinding((FrameLayout) root);
    }
}
