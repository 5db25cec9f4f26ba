// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): an adapter of groups and children.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {
    int getGroupCount();

    int getChildCount(int groupPosition);

    default long getGroupId(int groupPosition) { return groupPosition; }

    default long getChildId(int groupPosition, int childPosition) { return childPosition; }

    default int getGroupItemViewType(int groupPosition) { return 0; }

    default int getChildItemViewType(int groupPosition, int childPosition) { return 0; }

    GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    void onBindGroupViewHolder(GVH holder, int groupPosition, int viewType);

    void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition, int viewType);

    /** Whether a touch at (x, y) on the group's view expands or collapses it. */
    boolean onCheckCanExpandOrCollapseGroup(GVH holder, int groupPosition, int x, int y, boolean expand);

    default boolean onHookGroupExpand(int groupPosition, boolean fromUser) { return true; }

    default boolean onHookGroupCollapse(int groupPosition, boolean fromUser) { return true; }
}
