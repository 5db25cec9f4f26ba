// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): the wrapper adapter that shows an
// ExpandableItemAdapter as one flat list (its library name is shrunk to b_2 in the callers); a tap on a group
// row expands or collapses it when the adapter allows.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int CHILD_FLAG = 0x40000000;

    /** The wrapped adapter. */
    public final ExpandableItemAdapter d;
    /** Position translator. */
    public final ExpandablePositionTranslator e = new ExpandablePositionTranslator();
    final RecyclerViewExpandableItemManager manager;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refresh();
        }
    };

    b_2(RecyclerViewExpandableItemManager manager, ExpandableItemAdapter adapter, int[] initiallyExpanded) {
        this.manager = manager;
        this.d = adapter;
        e.a(adapter, false);
        if (initiallyExpanded != null) for (int g : initiallyExpanded) e.setExpanded(g, true);
        if (adapter instanceof RecyclerView.Adapter) ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(observer);
    }

    void refresh() {
        e.a(d, false);
        notifyDataSetChanged();
    }

    public void release() {
        if (d instanceof RecyclerView.Adapter) ((RecyclerView.Adapter) d).unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return e.itemCount();
    }

    @Override
    public int getItemViewType(int position) {
        long p = e.packed(position);
        int group = RecyclerViewExpandableItemManager.getPackedPositionGroup(p);
        int child = RecyclerViewExpandableItemManager.getPackedPositionChild(p);
        return child == -1 ? d.getGroupItemViewType(group) & ~CHILD_FLAG : d.getChildItemViewType(group, child) | CHILD_FLAG;
    }

    @Override
    public long getItemId(int position) {
        long p = e.packed(position);
        int group = RecyclerViewExpandableItemManager.getPackedPositionGroup(p);
        int child = RecyclerViewExpandableItemManager.getPackedPositionChild(p);
        return child == -1 ? d.getGroupId(group) : d.getChildId(group, child);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ((viewType & CHILD_FLAG) != 0) return d.onCreateChildViewHolder(parent, viewType & ~CHILD_FLAG);
        return d.onCreateGroupViewHolder(parent, viewType);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long p = e.packed(position);
        int group = RecyclerViewExpandableItemManager.getPackedPositionGroup(p);
        int child = RecyclerViewExpandableItemManager.getPackedPositionChild(p);
        int type = getItemViewType(position);
        if (child != -1) {
            d.onBindChildViewHolder(holder, group, child, type & ~CHILD_FLAG);
            return;
        }
        d.onBindGroupViewHolder(holder, group, type);
        View item = holder.itemView;
        if (!item.isClickable()) item.setClickable(true);
        int slop = ViewConfiguration.get(item.getContext()).getScaledTouchSlop();
        float[] down = new float[2];
        item.setOnTouchListener((v, ev) -> {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                down[0] = ev.getX();
                down[1] = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs(ev.getX() - down[0]) < slop && Math.abs(ev.getY() - down[1]) < slop) {
                int flat = holder.getAdapterPosition();
                if (flat != RecyclerView.NO_POSITION) {
                    int g = RecyclerViewExpandableItemManager.getPackedPositionGroup(e.packed(flat));
                    boolean expand = !e.isExpanded(g);
                    if (d.onCheckCanExpandOrCollapseGroup(holder, g, (int) ev.getX(), (int) ev.getY(), expand)) {
                        if (expand) manager.expandGroup(g, true); else manager.collapseGroup(g, true);
                    }
                }
            }
            return false;
        });
    }

    boolean expand(int group, boolean fromUser) {
        if (group < 0 || group >= e.c_3 || e.isExpanded(group) || !d.onHookGroupExpand(group, fromUser)) return false;
        e.setExpanded(group, true);
        int start = e.flatGroupPosition(group);
        notifyItemChanged(start);
        int n = e.childCount(group);
        if (n > 0) notifyItemRangeInserted(start + 1, n);
        return true;
    }

    boolean collapse(int group, boolean fromUser) {
        if (group < 0 || group >= e.c_3 || !e.isExpanded(group) || !d.onHookGroupCollapse(group, fromUser)) return false;
        int start = e.flatGroupPosition(group);
        e.setExpanded(group, false);
        notifyItemChanged(start);
        int n = e.childCount(group);
        if (n > 0) notifyItemRangeRemoved(start + 1, n);
        return true;
    }
}
