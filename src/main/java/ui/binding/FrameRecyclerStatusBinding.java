/*
 * Holds a RecyclerView and a StatusPageView under a FrameLayout root, the same pair that
 * ConstraintRecyclerStatusBinding holds. There is no inflate or bind here, so the caller must find
 * both views and pass them to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class FrameRecyclerStatusBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final StatusPageView statusPageView;

    public FrameRecyclerStatusBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView,
            @NonNull StatusPageView statusPageView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
