package com.bralerix.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks the list's load-more listener for more once the last row shows, once per item count. */
public class AutoLoadScrollListener extends RecyclerView.OnScrollListener {
    public final AutoMoreRecyclerView recyclerView;
    public int requestedAt = -1;

    public AutoLoadScrollListener(AutoMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (!(view.getLayoutManager() instanceof LinearLayoutManager) || adapter == null || recyclerView.loadMoreListener == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count > 0 && count != requestedAt && ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() >= count - 1) {
            requestedAt = count;
            recyclerView.loadMoreListener.onLoadMore();
        }
    }
}
