/*
 * When the clipboard history reports an added item, refreshes the open clipboard popup. It reloads
 * the panel's item list from its store, sorts it, notifies the adapter and updates the empty view.
 * It does nothing if the history has no recent clip or if the popup's panel reference is unset or
 * cleared.
 */
package app.ui.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ClipBoardItem;

import java.lang.ref.Reference;
import java.util.Collections;

import app.dispatch.ClipboardPanelHolder;
import app.misc.ClipboardHistory;

public final class ClipboardListener implements ClipboardHistory.ClipListener {
    public final ClipboardPopup popup;

    @Override
    public final void onItemAdded(ClipBoardItem item) {
        ClipboardPopup clipboardPopup = this.popup;
        if (ClipboardHistory.getInstance().hasRecentClip()) {
            Reference reference = clipboardPopup.contentRef;
            // The weak reference is null before createView runs and empties once the panel is
            // collected.
            if (reference != null && reference.get() != null) {
                ClipboardPanelHolder panelHolder = (ClipboardPanelHolder) reference.get();
                if (panelHolder.items != null) {

                    // The list is refilled in place, so the adapter keeps its existing list
                    // object. The sort uses ClipBoardItem's natural ordering.
                    panelHolder.items.clear();
                    panelHolder.items.addAll(panelHolder.clipboardStore.getItems());
                    Collections.sort(panelHolder.items);
                }
                RecyclerView.Adapter adapter = panelHolder.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The empty view is updated even when the panel's item list is null.
                panelHolder.updateEmptyView();
            }
        }
    }

    public ClipboardListener(ClipboardPopup popup) {
        this.popup = popup;
    }
}
