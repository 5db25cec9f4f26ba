/*
 * Deletes the clipboard row at the position captured at bind time. It removes the entry from the
 * panel's list and, when the entry is valid, from the ClipboardHistory list, saves the store, and
 * then tells the adapter which rows moved.
 */
package app.dispatch;

import android.view.View;

import com.bralerix.model.app.ClipBoardItem;

import java.util.LinkedList;
import java.util.Objects;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ClipboardPanelHolder.ClipboardAdapter adapter;
    public final int position;

    public RemoveItemClickListener(ClipboardPanelHolder.ClipboardAdapter clipboardAdapter, int position) {
        this.adapter = clipboardAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ClipboardPanelHolder.ClipboardAdapter clipboardAdapter = this.adapter;
        int removedPosition = this.position;
        // A position outside 0..size-1, or a missing store, skips the removal; updateEmptyView
        // still runs.
        if (removedPosition >= 0 && removedPosition < clipboardAdapter.panel.items.size() && clipboardAdapter.panel.clipboardStore != null) {
            ClipBoardItem item = (ClipBoardItem) clipboardAdapter.panel.items.remove(removedPosition);
            // The store's list is created here when absent, so the indexOf below never runs on
            // null.
            if (clipboardAdapter.panel.clipboardStore.items == null) {
                clipboardAdapter.panel.clipboardStore.items = new LinkedList<>();
            }
            if (item != null && item.isValid()) {
                // The lookup relies on ClipBoardItem.equals to find the matching store entry.
                int index = clipboardAdapter.panel.clipboardStore.items.indexOf(item);
                if (index >= 0) {
                    clipboardAdapter.panel.clipboardStore.items.remove(index);
                }
                clipboardAdapter.panel.clipboardStore.saveItems(false);
            }
            if (clipboardAdapter.panel.adapter != null) {
                clipboardAdapter.panel.adapter.notifyItemRemoved(removedPosition);
                // Rebinds every row after the removed one so its captured position shifts down;
                // for example, removing position 2 of 6 leaves 5 items and rebinds 3 rows, at 2, 3
                // and 4.
                clipboardAdapter.panel.adapter.notifyItemRangeChanged(removedPosition, clipboardAdapter.panel.items.size() - removedPosition);
            }
        }
        clipboardAdapter.panel.updateEmptyView();
        Objects.requireNonNull(clipboardAdapter.panel);
    }
}
