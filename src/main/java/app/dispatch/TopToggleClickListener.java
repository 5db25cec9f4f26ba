/*
 * Toggles whether a clipboard row is pinned, working from the position captured at bind time.
 * Unpinning refreshes the timestamp, clears the flag, re-sorts the panel's list, saves through
 * updateItem and reports the move from the old index to the new one. Pinning is refused with a
 * toast once 5 or more rows are pinned. Otherwise the row is timestamped, flagged, moved to index
 * 0, saved, reported and scrolled into view. The panel's list and the store are both changed, and
 * the adapter is notified.
 */
package app.dispatch;

import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.keyboard.draw.InputViewUtils;

public final class TopToggleClickListener implements View.OnClickListener {
    public final ClipboardPanelHolder.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    public final int position;

    public TopToggleClickListener(ClipboardPanelHolder.ClipboardAdapter clipboardAdapter, ClipBoardItem clipBoardItem, int itemPosition) {
        this.adapter = clipboardAdapter;
        this.item = clipBoardItem;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View v) {
        int topCount;
        ClipboardPanelHolder.ClipboardAdapter clipboardAdapter = this.adapter;
        ClipBoardItem clipBoardItem = this.item;
        int itemPosition = this.position;
        Objects.requireNonNull(clipboardAdapter);
        // The branch follows the pin state of the item captured at bind time.
        if (clipBoardItem.isTop()) {
            ClipboardPanelHolder panel = clipboardAdapter.panel;
            Objects.requireNonNull(panel);
            if (itemPosition >= 0 && panel.items != null && itemPosition < panel.items.size()) {
                // Re-reads whatever item now sits at the captured position and changes that one.
                ClipBoardItem item = (ClipBoardItem) panel.items.get(itemPosition);
                if (item != null && item.isValid() && panel.clipboardStore != null) {
                    item.setTimestamp(System.currentTimeMillis());
                    item.setTop(false);
                    // Re-sorting after the flag is cleared lets the item drop to the place the
                    // ordering gives unpinned entries.
                    Collections.sort(panel.items);
                    panel.clipboardStore.updateItem(item);
                    if (panel.adapter != null) {
                        if (panel.items.size() > 1) {
                            int index = panel.items.indexOf(item);
                            if (index >= 0) {
                                // For example, an item moving up from 5 to 2 is reported as a move
                                // from 5 to 2 and rebinds rows 2 to 5, 4 rows in all; the else
                                // branch handles the downward case in the same way.
                                if (itemPosition > index) {
                                    panel.adapter.notifyItemMoved(itemPosition, index);
                                    panel.adapter.notifyItemRangeChanged(index, (itemPosition - index) + 1);
                                } else if (itemPosition == index) {
                                    panel.adapter.notifyItemRangeChanged(index, 1);
                                } else {
                                    panel.adapter.notifyItemMoved(itemPosition, index);
                                    panel.adapter.notifyItemRangeChanged(itemPosition, (index - itemPosition) + 1);
                                }
                            }
                        } else {
                            // With one item or none, a full refresh replaces the move animation.
                            panel.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            ClipBoardItem selected;
            ClipboardPanelHolder panel = clipboardAdapter.panel;
            // Counts pinned entries, skipping nulls.
            if (panel.items == null || panel.items.isEmpty()) {
                topCount = 0;
            } else {
                topCount = 0;
                for (ClipBoardItem entry : (ArrayList<ClipBoardItem>) panel.items) {
                    if (entry != null && entry.isTop()) {
                        topCount++;
                    }
                }
            }
            // At most 5 rows may be pinned; a sixth attempt only shows the limit message.
            if (topCount >= 5) {
                InputViewUtils.showToastRes(R.string.clipboard_top_limited);
            } else if (itemPosition >= 0 && panel.items != null && itemPosition < panel.items.size()) {
                selected = (ClipBoardItem) panel.items.get(itemPosition);
                if (!(selected == null || !selected.isValid() || panel.clipboardStore == null)) {
                    selected.setTimestamp(System.currentTimeMillis());
                    selected.setTop(true);
                    // The row is moved to the front directly instead of being re-sorted.
                    panel.items.remove(itemPosition);
                    panel.items.add(0, selected);
                    panel.clipboardStore.updateItem(selected);
                    if (panel.adapter != null) {
                        if (panel.items.size() > 1) {
                            panel.adapter.notifyItemMoved(itemPosition, 0);
                            // Rebinds every row, since rows 0 up to the old position all shift by
                            // one and their captured positions change.
                            panel.adapter.notifyItemRangeChanged(0, panel.items.size());
                            if (panel.layoutManager != null) {
                                // Scrolls to the top so the newly pinned row is visible.
                                panel.layoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        } else {
                            panel.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        Objects.requireNonNull(clipboardAdapter.panel);
    }
}
