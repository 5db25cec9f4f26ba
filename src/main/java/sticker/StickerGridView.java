/*
 * Shows one sticker group as a grid. The grid is filled either from a group that already holds
 * stickers or by fetching the group by key, and StickerGroupRequestCallback feeds the fetched
 * result back into this view. A long press opens a preview popup. While it shows,
 * dispatchTouchEvent follows the finger, long-clicks whichever visible cell lies under it and
 * records that cell in popupBounds, and a finger lift closes the popup. Groups loaded from the
 * network are saved on a background task, and a weakly held TrackListener is notified.
 */
package sticker;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.input.AppLocale;
import rest.ApiCall;
import preview.PreviewCallback;
import app.startup.AppSettings;
import app.misc.Sticker2Manager;
import util.AppConstants;

public final class StickerGridView extends StickerStubView {

    /**
     * Placeholder for sticker cells, built once and tinted with the secondary text color.
     */
    public final Drawable placeholder;
    /**
     * Group currently shown; createAdapter reads it, so it may still be null when the adapter is
     * built.
     */
    public Sticker2.StickerGroup group;
    /**
     * Latest fetch, kept so cancelRequest can cancel it.
     */
    public ApiCall<ResultData<Sticker2.Stickers>> request;
    /**
     * Set only by setSticker2Group; while it is null, dispatchTouchEvent falls back to default
     * handling even if a popup shows.
     */
    public GridLayoutManager layoutManager;

    public StickerGridView(Context context) {
        super(context);

        int colorAttr = R.color.text_color_secondary;
        int textColorSecondary = ContextCompat.getColor(context, colorAttr);
        this.placeholder = AppConstants.getTintedDrawable(context, R.drawable.keyboard_sticker_default, textColorSecondary);
    }

    @Override
    public String getKAELayout() {
        return "kb_sticker_content";
    }

    @Override
    public final void onAttachStub() {
    }

    @Override
    public final void onDetachStub() {
    }

    /**
     * Held weakly so this view does not keep the listener reachable.
     */
    public WeakReference<TrackListener> trackCallback;

    @Override
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context) {
        Sticker2.StickerGroup sticker = group;

        Context appContext = context.getApplicationContext();
        String resourceLabel = com.android.billingclient.api.y_2.s();
        getKAELayout();

        StickerAdapter2.DownloadContext ctx = new StickerAdapter2.DownloadContext(appContext, resourceLabel);
        PreviewCallback previewCallback = new PreviewPopupHandler(this, 0);

        return new StickerGridAdapter(color, sticker, ctx, previewCallback);
    }

    /**
     * Uses 5 columns on large screens and 4 otherwise, the same counts setSticker2Group applies.
     */
    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return AppSettings.isLargeScreen()
                ? new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false)
                : new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public final void onRefreshStub() {
        super.onRefreshStub();
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Also passes the color to the adapter's tintColor, so the adapter and the view share one
        // tint.
        getAdapter().tintColor = color;
    }

    public void setOnTrackCallback(TrackListener trackListener) {
        this.trackCallback = new WeakReference<>(trackListener);
    }

    /**
     * Each call installs a fresh grid layout whose lookup gives every item one span. An empty key
     * shows the empty page. A keyed group without stickers is fetched by key, and this.group
     * changes only when the callback succeeds.
     */
    public void setSticker2Group(@NonNull Sticker2.StickerGroup group) {
        hideLoading();

        final int spanCount = AppSettings.isLargeScreen() ? 5 : 4;
        this.layoutManager = new GridLayoutManager(getContext(), spanCount);
        this.layoutManager.setSpanSizeLookup(new SingleSpanLookup());
        getRecyclerView().setLayoutManager(layoutManager);

        // 没有 key 时显示空页面
        final String key = group.key;
        if (TextUtils.isEmpty(key)) {
            showEmpty();
        } else {

            // 已有 stickers 时直接展示，否则按 key 请求
            List<Sticker2> list = group.stickers;
            // For example, key "abc" with a null or empty list starts a fetch; the same key with
            // 12 stickers shows them at once and scrolls to the top.
            if (list == null || list.size() == 0) {
                setSticker2GroupKey(key);
            } else {
                this.group = group;
                getAdapter().group = this.group;

                getAdapter().setItems(group.stickers);
                getRecyclerView().smoothScrollToPosition(0);
            }
        }
    }

    public void setSticker2GroupKey(@NonNull String key) {
        showLoading();

        // The request is keyed by group key and the language code of the current app locale; the
        // result arrives in StickerGroupRequestCallback.
        request = RequestManager.getInstance().getService().fetchStickers(key, AppLocale.instance.getLocale().getLanguage());
        request.enqueue(new StickerGroupRequestCallback(this));
    }

    @Override
    public final void clearItems() {
        final StickerGridAdapter adapter = getAdapter();
        // Items and group are cleared together under the adapter's lock; the change is announced
        // only after the lock is released.
        synchronized (adapter.lock) {
            adapter.items.clear();
            adapter.group = null;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, closes the preview.
        if (visibility != View.VISIBLE) {
            dismissPopup();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Closes the preview before detaching so it does not stay open once the view leaves its
        // window.
        dismissPopup();

        super.onDetachedFromWindow();
    }

    @Override
    public final void notifyTrack() {
        // Nothing happens if no listener was set or if the weakly held listener is gone.
        if (this.trackCallback != null) {
            TrackListener trackCallback = this.trackCallback.get();
            if (trackCallback != null) {
                this.getKAELayout();
                trackCallback.onTrack();
            }
        }
    }

    /**
     * Popup shown for the current preview, or null when none is open.
     */
    public PopupWindow popup = null;
    /**
     * Controls whether dispatchTouchEvent steers the preview or passes touches through.
     */
    public boolean popupShowing = false;
    public String lastPreviewUrl = null;
    /**
     * Bounds of the cell last matched by hitSticker; finger moves inside them are swallowed so the
     * same sticker is not long-clicked again.
     */
    public final Rect popupBounds = new Rect(0, 0, 0, 0);

    /**
     * Returns at once when nothing is showing. Otherwise it clears the flag first, so state is
     * reset even if dismiss throws. It then lets the parent intercept touches again and drops the
     * popup reference.
     */
    public final void dismissPopup() {
        if (popupShowing == false) {
            return;
        }
        popupShowing = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        try {
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        } catch (Exception ignored) {
            // 忽略关闭弹窗时的异常
        }
    }

    /**
     * 预览弹窗显示时，拖动手指切换预览的贴纸，抬起时关闭弹窗
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupShowing == false) {
            return super.dispatchTouchEvent(ev);
        }
        if (layoutManager == null) {
            return super.dispatchTouchEvent(ev);
        }
        // While the popup shows, every event is consumed, including actions other than MOVE and
        // UP.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (x >= popupBounds.left && x <= popupBounds.right
                    && y >= popupBounds.top && y <= popupBounds.bottom) {
                return true;

            } else {

                // Visible positions map to layout children by offset. If positions 8 to 15 are
                // visible, position 8 is child 0 and position 15 is child 7.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                for (int index = firstVisible; index <= lastVisible; index++) {

                    View child = layoutManager.getChildAt(index - firstVisible);
                    if (hitSticker(child, (int) ev.getX(), (int) ev.getY())) {

                        // The long click on the new cell brings up that sticker's preview; the
                        // loop stops at the first hit.
                        child.performLongClick();
                        return true;
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

            // Only ACTION_UP closes the popup here.
            dismissPopup();
        }
        return true;
    }

    /**
     * Edges count as inside and the size comes from measured width and height. A cell at left 0
     * with width 120 matches x equal to 120. Each match also overwrites popupBounds.
     */
    private boolean hitSticker(View view, int x, int y) {

        boolean hit = false;
        if (view != null) {

            int left = view.getLeft();
            int top = view.getTop();
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            if (y >= top && y <= bottom && x >= left && x <= right) {
                hit = true;

                popupBounds.left = left;
                popupBounds.right = right;
                popupBounds.top = top;
                popupBounds.bottom = bottom;
            }
        }
        return hit;
    }

    /**
     * Writes a group through Sticker2Manager off the main thread. The context is held weakly, and
     * FALSE is returned when it is null or has been collected.
     */
    public static final class SaveStickerGroupTask extends AsyncTask<Void, Void, Boolean> {

        public Sticker2.StickerGroup group;
        public WeakReference<Context> context;

        public SaveStickerGroupTask(@NonNull Context context, @NonNull Sticker2.StickerGroup group) {
            this.group = group;
            this.context = new WeakReference<>(context);
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            if (this.context != null) {
                Context context = this.context.get();
                if (context != null) {
                    return Sticker2Manager.getInstance().updateGroup(context, group);
                }
            }
            return Boolean.FALSE;
        }
    }

    @Override
    public StickerGridAdapter getAdapter() {
        return (StickerGridAdapter) super.getAdapter();
    }

    /**
     * Gives every item exactly one span, so each sticker fills one grid cell.
     */
    public static final class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public final int getSpanSize(int position) {
            return 1;
        }
    }

    /**
     * Adapter for this grid: it turns the english flag off and uses the item layout without a
     * title.
     */
    public static final class StickerGridAdapter extends StickerAdapter2 {

        public StickerGridAdapter(@ColorInt int tintColor, Sticker2.StickerGroup group, ClickCallback clickCallback, PreviewCallback longClickListener) {
            super(tintColor, group, clickCallback, longClickListener);
            this.english = false;
            this.layoutResId = R.layout.item_view_sticker2_content_no_title;
        }
    }
}
