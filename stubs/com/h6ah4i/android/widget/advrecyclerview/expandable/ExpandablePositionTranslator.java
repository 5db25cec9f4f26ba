// Stand-in for advrecyclerview (com.h6ah4i.android.widget.advrecyclerview): maps flat list positions to
// (group, child) positions according to which groups are expanded.
package com.h6ah4i.android.widget.advrecyclerview.expandable;

public final class ExpandablePositionTranslator {
    /** Number of groups. */
    public int c_3;
    /** Number of expanded groups. */
    public int d;
    private boolean[] expanded = new boolean[0];
    private int[] childCounts = new int[0];

    /** Re-reads the adapter's groups; keeps the expanded state of existing groups, or expands all. */
    public void a(ExpandableItemAdapter<?, ?> adapter, boolean allExpanded) {
        int groups = adapter.getGroupCount();
        boolean[] next = new boolean[groups];
        childCounts = new int[groups];
        d = 0;
        for (int g = 0; g < groups; g++) {
            next[g] = allExpanded || (g < expanded.length && expanded[g]);
            childCounts[g] = adapter.getChildCount(g);
            if (next[g]) d++;
        }
        expanded = next;
        c_3 = groups;
    }

    boolean isExpanded(int group) {
        return group >= 0 && group < expanded.length && expanded[group];
    }

    void setExpanded(int group, boolean value) {
        if (group < 0 || group >= expanded.length || expanded[group] == value) return;
        expanded[group] = value;
        d += value ? 1 : -1;
    }

    int childCount(int group) {
        return childCounts[group];
    }

    int itemCount() {
        int n = c_3;
        for (int g = 0; g < c_3; g++) if (expanded[g]) n += childCounts[g];
        return n;
    }

    int flatGroupPosition(int group) {
        int pos = 0;
        for (int g = 0; g < group && g < c_3; g++) pos += 1 + (expanded[g] ? childCounts[g] : 0);
        return pos;
    }

    /** Packed position: child in the upper 32 bits (-1 for a group row), group in the lower ones. */
    long packed(int flat) {
        int pos = 0;
        for (int g = 0; g < c_3; g++) {
            if (flat == pos) return RecyclerViewExpandableItemManager.getPackedPositionForGroup(g);
            pos++;
            if (expanded[g]) {
                if (flat < pos + childCounts[g]) {
                    return RecyclerViewExpandableItemManager.getPackedPositionForChild(g, flat - pos);
                }
                pos += childCounts[g];
            }
        }
        return RecyclerViewExpandableItemManager.NO_EXPANDABLE_POSITION;
    }

    int[] expandedGroups() {
        int[] out = new int[d];
        int i = 0;
        for (int g = 0; g < c_3; g++) if (expanded[g]) out[i++] = g;
        return out;
    }
}
