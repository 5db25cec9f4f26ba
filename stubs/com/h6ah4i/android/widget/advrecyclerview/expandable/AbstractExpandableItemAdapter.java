// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): base of an expandable adapter; it is
// shown through the wrapper that RecyclerViewExpandableItemManager creates, which reads its groups and children.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableItemAdapter<GVH, CVH> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("Shown through RecyclerViewExpandableItemManager.createWrappedAdapter");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new IllegalStateException("Shown through RecyclerViewExpandableItemManager.createWrappedAdapter");
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
