/*
 * Floating clipboard popup. createView inflates the layout and wraps it in a ClipboardPanelHolder,
 * which is held only weakly. onShow registers the popup on the default EventBus and adds its
 * ClipboardListener to the clipboard history's listeners. onRemove takes both out again before the
 * base removal runs. While shown, an EmojiEvent of type 38 wipes both the stored clips and the
 * panel's list, and new clips refresh the panel through the listener.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.app.ClipBoardItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.board.BoardType;
import app.dispatch.ClipboardPanelHolder;
import event.EmojiEvent;
import app.keyboard.draw.InputViewUtils;
import app.misc.ClipboardHistory;
import app.popup.PopupBase;

public final class ClipboardPopup extends PopupBase {
    /**
     * A weak reference, so the popup does not keep the panel alive. It is null until createView
     * runs.
     */
    public WeakReference<ClipboardPanelHolder> contentRef;
    /**
     * Created once in the constructor, so onShow and onRemove add and remove the same instance.
     */
    public ClipboardListener clipboardListener;

    @Override
    public final View createView(Context context) {

        View rootView = View.inflate(context, R.layout.popup_clipboard, null);
        ClipboardPanelHolder holder = new ClipboardPanelHolder(context, rootView);
        contentRef = new WeakReference<>(holder);
        // The holder's data object is returned as the popup's root view.
        return (View) holder.data;
    }

    @Override
    public final void onRemove() {
        EventBus.getDefault().unregister(this);
        CopyOnWriteArrayList listeners = ClipboardHistory.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(clipboardListener);
        }
        // If the FLOAT_CLIPBOARD_CLEAR panel is showing on removal, that board type is dispatched.
        if (InputViewUtils.isPanelShowing(BoardType.FLOAT_CLIPBOARD_CLEAR)) {
            InputViewUtils.dispatchEvent(BoardType.FLOAT_CLIPBOARD_CLEAR);
        }
        super.onRemove();
    }

    @Override
    public final void onShow(String windowToken) {
        // The base show runs first, and only then does the popup start receiving bus events and
        // clip updates.
        super.onShow(windowToken);
        EventBus.getDefault().register(this);
        CopyOnWriteArrayList listeners = ClipboardHistory.getInstance().listeners;
        if (listeners != null) {
            listeners.add(clipboardListener);
        }
        // clearFloatClipboard is called only when the FLOAT_CLIPBOARD_CLEAR panel is not already
        // showing.
        if (!InputViewUtils.isPanelShowing(BoardType.FLOAT_CLIPBOARD_CLEAR)) {
            InputViewUtils.clearFloatClipboard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        // Only event type 38 is handled, and any other event is ignored.
        if (event == null || event.type != 38) {
            return;
        }
        WeakReference reference = contentRef;
        if (reference != null && reference.get() != null) {
            ClipboardPanelHolder holder = (ClipboardPanelHolder)contentRef.get();
            ClipboardHistory history = holder.clipboardStore;
            if (history != null) {
                List<ClipBoardItem> clips = history.items;
                // Stored clips are cleared and then persisted with saveItems(false), but only when
                // there were any.
                if (clips != null && !clips.isEmpty()) {
                    history.items.clear();
                    history.saveItems(false);
                }
            }
            // The panel's own list is cleared separately from the store's list, and the adapter is
            // told only when that list had items.
            if (holder.items != null && !holder.items.isEmpty()) {
                holder.items.clear();
                RecyclerView.Adapter adapter = holder.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // The empty view is refreshed whenever the panel is still reachable, even if nothing
            // was cleared.
            holder.updateEmptyView();
        }
    }

    public ClipboardPopup() {
        this.clipboardListener = new ClipboardListener(this);
    }
}
