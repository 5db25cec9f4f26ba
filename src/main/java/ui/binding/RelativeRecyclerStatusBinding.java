package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class RelativeRecyclerStatusBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final StatusPageView statusPageView;

    public RelativeRecyclerStatusBinding(@NonNull RelativeLayout root,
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
