package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class ConstraintRecyclerStatusBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final StatusPageView statusPageView;

    public ConstraintRecyclerStatusBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView, @NonNull StatusPageView statusPageView) {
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
