// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): RecyclerViewExpandableItemManager.
// Wraps an ExpandableItemAdapter for a RecyclerView, keeps which groups are expanded, expands/collapses them and
// tells its listeners. The callers use the library's shrunk member names (a..i), kept below.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewExpandableItemManager {
    public static final long NO_EXPANDABLE_POSITION = -1L;

    /** The wrapper adapter, once created. */
    public com.h6ah4i.android.widget.advrecyclerview.expandable.b_2 c;
    private RecyclerView recyclerView;
    private int[] pendingExpanded;
    private c expandListener;
    private b_2 collapseListener;

    /** Told when a group was expanded. */
    public interface c {
        void n(int groupPosition, boolean fromUser);
    }

    /** Told when a group was collapsed. */
    public interface b_2 {
        default void o() {
        }
    }

    public RecyclerViewExpandableItemManager(Parcelable savedState) {
        if (savedState instanceof SavedState) pendingExpanded = ((SavedState) savedState).expandedGroups;
    }

    public static long getPackedPositionForGroup(int groupPosition) {
        return (-1L << 32) | (groupPosition & 0xffffffffL);
    }

    public static long getPackedPositionForChild(int groupPosition, int childPosition) {
        return ((long) childPosition << 32) | (groupPosition & 0xffffffffL);
    }

    public static int getPackedPositionGroup(long packed) {
        return (int) (packed & 0xffffffffL);
    }

    public static int getPackedPositionChild(long packed) {
        return (int) (packed >>> 32);
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> createWrappedAdapter(RecyclerView.Adapter<?> adapter) {
        if (!(adapter instanceof ExpandableItemAdapter)) throw new IllegalArgumentException("adapter is not expandable");
        if (c != null) throw new IllegalStateException("already have a wrapped adapter");
        c = new com.h6ah4i.android.widget.advrecyclerview.expandable.b_2(this, (ExpandableItemAdapter<?, ?>) adapter, pendingExpanded);
        pendingExpanded = null;
        return c;
    }

    public void attachRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    public void release() {
        if (c != null) c.release();
        recyclerView = null;
    }

    public boolean expandGroup(int groupPosition) {
        return expandGroup(groupPosition, false);
    }

    boolean expandGroup(int groupPosition, boolean fromUser) {
        if (c == null || !c.expand(groupPosition, fromUser)) return false;
        if (expandListener != null) expandListener.n(groupPosition, fromUser);
        return true;
    }

    public boolean collapseGroup(int groupPosition) {
        return collapseGroup(groupPosition, false);
    }

    boolean collapseGroup(int groupPosition, boolean fromUser) {
        if (c == null || !c.collapse(groupPosition, fromUser)) return false;
        if (collapseListener != null) collapseListener.o();
        return true;
    }

    public boolean isGroupExpanded(int groupPosition) {
        return c != null && c.e.isExpanded(groupPosition);
    }

    public long getExpandablePosition(int flatPosition) {
        return c == null ? NO_EXPANDABLE_POSITION : c.e.packed(flatPosition);
    }

    public int getFlatPosition(long packedPosition) {
        if (c == null) return RecyclerView.NO_POSITION;
        int group = getPackedPositionGroup(packedPosition);
        int child = getPackedPositionChild(packedPosition);
        int flat = c.e.flatGroupPosition(group);
        return child == -1 ? flat : flat + 1 + child;
    }

    public Parcelable getSavedState() {
        return new SavedState(c != null ? c.e.expandedGroups() : pendingExpanded != null ? pendingExpanded : new int[0]);
    }

    /** Scrolls so that the group's row sits {@code topMargin} below the top of the list. */
    public void scrollToGroup(int groupPosition, int childItemHeight, int topMargin) {
        if (recyclerView == null || c == null) return;
        int flat = c.e.flatGroupPosition(groupPosition);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(flat, topMargin);
        else recyclerView.scrollToPosition(flat);
    }

    public void setOnGroupExpandListener(c listener) {
        expandListener = listener;
    }

    public void setOnGroupCollapseListener(b_2 listener) {
        collapseListener = listener;
    }

    /** Saved expanded groups, by position. */
    public static class SavedState implements Parcelable {
        final int[] expandedGroups;

        public SavedState(int[] expandedGroups) {
            this.expandedGroups = expandedGroups;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeIntArray(expandedGroups);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in.createIntArray());
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    // The shrunk names the first-commit code calls.
    public void a(RecyclerView rv) { attachRecyclerView(rv); }
    public RecyclerView.Adapter<RecyclerView.ViewHolder> b(RecyclerView.Adapter<?> adapter) { return createWrappedAdapter(adapter); }
    public boolean c(int groupPosition) { return expandGroup(groupPosition); }
    public long d(int flatPosition) { return getExpandablePosition(flatPosition); }
    public Parcelable e() { return getSavedState(); }
    public void f() { release(); }
    public void g(int groupPosition, int childItemHeight, int topMargin) { scrollToGroup(groupPosition, childItemHeight, topMargin); }
    public void h(b_2 listener) { setOnGroupCollapseListener(listener); }
    public void i(c listener) { setOnGroupExpandListener(listener); }
}
