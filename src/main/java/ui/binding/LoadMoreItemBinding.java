/*
 * Wraps a layout whose root is a FrameLayout with no bound children. inflate builds it from the
 * load_more_view_item layout.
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

public final class LoadMoreItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LoadMoreItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent. Parent only supplies
        // layout parameters, and the caller must add getRoot() itself.
        View root = inflater.inflate(R.layout.load_more_view_item, parent, false);
            Objects.requireNonNull(root, "rootView");
            return new LoadMoreItemBinding((FrameLayout) root);

    }

}
