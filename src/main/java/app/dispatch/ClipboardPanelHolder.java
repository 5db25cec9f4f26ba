/*
 * Shows the clipboard history as a vertical list. The constructor copies the ClipboardHistory
 * items into `items`, sorts them by ClipBoardItem's natural ordering, and binds them through
 * ClipboardAdapter to ClipboardItemHolder rows, with a swipe touch helper attached to the
 * RecyclerView. `items` is shared state: the adapter reads it to count and bind rows, while the
 * remove and pin listeners change both it and the store, notify the adapter, and call
 * updateEmptyView. A click on a tv1 view posts its tag text on the default EventBus as an
 * EmojiEvent.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.diy.background.PromoClickListener;
import app.misc.ClipboardHistory;
import app.theme.ThemeManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.app.ClipBoardItem;
import coroutines.DimensionUtils;
import event.EmojiEvent;
import gl.GlBufferHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public final class ClipboardPanelHolder extends GlBufferHolder implements View.OnClickListener {
    public ClipboardAdapter adapter;
    public LinearLayoutManager layoutManager;
    public AppCompatTextView emptyView;
    public Context context;
    /**
     * Raw list of ClipBoardItem, held apart from the store's own list, so every listener that
     * edits one must also edit the other.
     */
    public ArrayList items;
    public ClipboardHistory clipboardStore;

    public ClipboardPanelHolder(Context aContext, View aView) {
        super(aView);
        context = aContext;
        clipboardStore = ClipboardHistory.getInstance();
        // The root view is read back from the inherited `data` field rather than taken from aView.
        View view = (View) data;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.coverflow);
        emptyView = (AppCompatTextView) view.findViewById(R.id.tv_clipboard_empty);
        // The empty hint takes the theme's "colorSuggested" value, with 0 as the fallback.
        emptyView.setTextColor(ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0));
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);
        swipe.SwipeCallback callback = new swipe.SwipeCallback();
        swipe.SwipeTouchHelper helper = new swipe.SwipeTouchHelper(callback);
        RecyclerView current = helper.recyclerView;
        // Binds the helper only when it is not already on this list; any earlier list loses the
        // decoration, touch listener, attach listener, pending recover animations and velocity
        // tracker first, so the helper is never registered on two lists.
        if (current != recyclerView) {
            if (current != null) {
                current.removeItemDecoration(helper);
                current.removeOnItemTouchListener(helper.itemTouchListener);
                current.removeOnChildAttachStateChangeListener(helper);
                int size = helper.recoverAnimations.size();
                while (--size >= 0) {
                    swipe.SwipeTouchHelper.RecoverAnimation entry = (swipe.SwipeTouchHelper.RecoverAnimation) helper.recoverAnimations.get(0);
                    helper.callback.clearView(entry.viewHolder);
                }
                helper.recoverAnimations.clear();
                VelocityTracker tracker = helper.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    helper.velocityTracker = null;
                }
            }
            helper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            // The swipe escape velocities come from dimension resources, so they scale with screen
            // density.
            helper.swipeEscapeVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            helper.swipeEscapeMaxVelocity = resources.getDimension(com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
            helper.recyclerView.addItemDecoration(helper);
            helper.recyclerView.addOnItemTouchListener(helper.itemTouchListener);
            helper.recyclerView.addOnChildAttachStateChangeListener(helper);
            helper.recyclerView.addOnScrollListener(new swipe.SwipeScrollListener(helper));
        }
        helper.swipeMode = 2;
        // Copies into a new ArrayList so that sorting does not reorder the store's list.
        items = new ArrayList(clipboardStore.getItems());
        // Requires ClipBoardItem to be Comparable; the order of rows is defined there.
        Collections.sort(items);

        // The adapter was attached before `items` was filled, so until this refresh it reported 0
        // rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hint takes no space while rows exist; a null list
     * counts as empty.
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            if (items == null || items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // With no context the click is ignored.
        if (context == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv1) {
            // The copied text travels in the view's tag; a null or empty tag posts nothing.
            String text = (String) view.getTag();

            if (TextUtils.isEmpty(text)) {
                return;
            }
            EventBus.getDefault().post(new EmojiEvent(17, text));
        }
    }

    /**
     * Implements Swipeable so the swipe helper knows which view slides (the text) and which view
     * holds the row content.
     */
    public static final class ClipboardItemHolder extends RecyclerView.ViewHolder implements swipe.SwipeTouchHelper.Swipeable {
        public final View row;
        public final TextView textView;
        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slideView;
        public View topIcon;
        public View splitView;

        public ClipboardItemHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.rl_clipboard_item);
            textView = (TextView) itemView.findViewById(R.id.tv1);
            topButton = itemView.findViewById(R.id.button_top);
            shareButton = itemView.findViewById(R.id.button_share);
            removeButton = itemView.findViewById(R.id.button_remove);
            slideView = itemView.findViewById(R.id.slide);
            topIcon = itemView.findViewById(R.id.iv_clipboard_item_top);
            splitView = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public final float getSwipeEscapeDistance() {
            // 144 dp is converted to pixels for the device's density.
            return DimensionUtils.dpToPx(itemView.getContext(), 144.0F);
        }

        @Override
        public final View getForegroundView() {
            return textView;
        }

        @Override
        public final View getContentView() {
            return row;
        }
    }

    public final class ClipboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Lets the item click listeners reach the enclosing panel.
        public final ClipboardPanelHolder panel = ClipboardPanelHolder.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            // Inflates against the parent without attaching, so the RecyclerView adds the row
            // itself and the row's layout params come from the parent.
            View rootView = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            Context holderContext = context;
            return new ClipboardItemHolder(rootView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClipboardItemHolder itemHolder = (ClipboardItemHolder) holder;
            ClipBoardItem item = null;
            // The range check guards the read, and `item` stays null when the position falls
            // outside the list.
            if (items != null && position < items.size()) {
                item = (ClipBoardItem) items.get(position);
            }
            // Null content becomes "", so setText and the listeners always get a string.
            String ct = item.getContent() == null ? "" : item.getContent();
            itemHolder.textView.setText(ct);
            itemHolder.textView.setOnClickListener(new PromoClickListener(this, ct, 4));
            itemHolder.textView.post(new androidx.core.widget.ViewHolderTask(itemHolder, 25));
            // These listeners capture the bind-time position; after a move or removal, the
            // range-changed notifications rebind rows so the captured positions catch up.
            itemHolder.topButton.setOnClickListener(new TopToggleClickListener(this, item, position));
            itemHolder.removeButton.setOnClickListener(new RemoveItemClickListener(this, position));
            itemHolder.shareButton.setOnClickListener(new ActionClickListener(this, ct, 2));
            // Pinned rows show the pin icon, a gray background and the split line; the else branch
            // clears all three, because a recycled holder may still carry them.
            if (item.isTop()) {
                itemHolder.topIcon.setVisibility(View.VISIBLE);
                itemHolder.row.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                itemHolder.splitView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.topIcon.setVisibility(View.GONE);
                itemHolder.row.setBackground(null);
                itemHolder.splitView.setVisibility(View.GONE);
            }
        }

        @Override
        public final int getItemCount() {
            // A null list reports 0 rows.
            return items == null ? 0 : items.size();
        }
    }
}
