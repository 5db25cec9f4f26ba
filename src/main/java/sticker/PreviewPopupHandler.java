/*
 * Shows a long-press sticker preview in a PopupWindow over the keyboard view, for a grid owner
 * (mode 0) or a list owner (any other mode). showPreview casts the owner by mode, then marks it as
 * showing a popup, resets its popupBounds and asks its parent to stop intercepting touches. If the
 * owner's popup is already showing, the image is reloaded only when the url is empty or differs
 * from lastPreviewUrl. Otherwise a new non-focusable, non-touchable popup is built at the keyboard
 * view's height and anchored at the bottom. All state lives in the owner's fields: popup,
 * popupShowing, popupBounds, lastPreviewUrl and placeholder.
 */
package sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;

import app.startup2.AppContextHolder;
import coroutines.DimensionUtils;
import app.keyboard.draw.InputViewUtils;
import preview.PreviewCallback;

public final class PreviewPopupHandler implements PreviewCallback {

    /**
     * Picks the cast in showPreview: 0 means StickerGridView and any other value means
     * StickerListView. An owner of the other type makes the cast throw ClassCastException.
     */
    public final int mode;
    public final StickerStubView owner;

    public PreviewPopupHandler(StickerStubView stub, int mode) {
        this.mode = mode;
        this.owner = stub;
    }

    @Override
    public final void showPreview(String url, int position) {

        // Both the update path and the create path decode at full ARGB color depth.
        final DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        switch (mode) {
            case 0:

                final StickerGridView grid = (StickerGridView) owner;

                View contentView = InputViewUtils.getKeyboardView();
                // Without the keyboard view there is no anchor or height for the popup, so nothing
                // is shown and no owner state changes.
                if (contentView != null) {

                    // 显示弹窗 拦截
                    if (!grid.popupShowing) {
                        // The flag guards this block, so the bounds reset and the intercept
                        // request happen only on the first call until popupShowing is cleared
                        // elsewhere.
                        grid.popupShowing = true;
                        grid.popupBounds.set(0, 0, 0, 0);
                        // Stops the parent scroll container from taking over the touch stream, so
                        // move events keep reaching the grid while the preview is up.
                        grid.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // 更新弹窗 图片
                    if (grid.popup != null && grid.popup.isShowing()) {

                        // 地址为空或变化时刷新图片
                        if (TextUtils.isEmpty(url) || !url.equals(grid.lastPreviewUrl)) {

                            // When the url matches the previous one and is non-empty, this block
                            // is skipped and the method ends at the break, leaving the current
                            // image in place.
                            grid.lastPreviewUrl = url;

                            View contentView1 = grid.popup.getContentView();
                            // A popup whose content view was cleared gets a freshly inflated
                            // preview layout, so the ImageView lookup below still succeeds.
                            if (contentView1 == null) {
                                Context context = AppContextHolder.getInstance().getContext();
                                // 创建新的内容视图
                                contentView1 = View.inflate(context, R.layout.popup_image_preview, null);
                                grid.popup.setContentView(contentView1);
                            }

                            ImageView targetView = contentView1.findViewById(R.id.iv_sticker_preview);

                            // Unlike the creation path, no centerInside is set here, so Glide's
                            // scaling follows the ImageView's own scale type. DATA caches only the
                            // source bytes.
                            RequestOptions requestOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(grid.placeholder).format(format).error(grid.placeholder);

                            // Binding the request to the grid view ties the load to that view's
                            // lifecycle.
                            Glide.with(grid).load(url).apply(requestOptions).into(targetView);

                            return;
                        }
                    } else {

                        // Records the url before showing, so a later call with the same url while
                        // the popup is visible does nothing.
                        grid.lastPreviewUrl = url;

                        Context context = AppContextHolder.getInstance().getContext();
                        View customView = View.inflate(context, R.layout.popup_image_preview, null);

                        ImageView targetView = customView.findViewById(R.id.iv_sticker_preview);
                        RequestOptions requestOptions = new RequestOptions().centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(grid.placeholder).format(format).error(grid.placeholder);

                        Glide.with(grid).load(url).apply(requestOptions).into(targetView);

                        // 设置视图、宽度和高度
                        grid.popup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight());
                        // Width fills the screen and height equals the keyboard view's current
                        // height. INPUT_METHOD_NOT_NEEDED lets the window sit over the keyboard
                        // without needing input.
                        grid.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                        // 不需要获取焦点
                        grid.popup.setFocusable(false);
                        // 不触发 touch 事件
                        grid.popup.setTouchable(false);
                        // 不触发外部点击事件
                        grid.popup.setOutsideTouchable(false);

                        int[] location = new int[2];
                        contentView.getLocationInWindow(location);

                        // 设置弹窗的位置
                        int x = 0;
                        // With Gravity.BOTTOM, y lifts the popup up from the bottom edge. For
                        // example, a total height of 800, a navigation bar of 48 and 4dp at
                        // density 2 (8px) give 800 - 24 - 8 = 768.
                        int y = InputViewUtils.getTotalHeight() - (InputViewUtils.getNavigationBarHeight() / 2) - DimensionUtils.dpToPx(contentView.getContext(), 4.0f);
                        grid.popup.showAtLocation(contentView, Gravity.BOTTOM, x, y);
                    }
                }

                break;
            default:

                // This branch repeats the mode 0 steps for a StickerListView owner.
                final StickerListView list = (StickerListView) owner;

                View contentView1 = InputViewUtils.getKeyboardView();
                // A missing keyboard view again means no popup and no state change.
                if (contentView1 != null) {

                    // 显示弹窗 拦截
                    if (!list.popupShowing) {
                        list.popupShowing = true;
                        list.popupBounds.set(0, 0, 0, 0);
                        // Keeps the list's parent from stealing the touch gesture during the
                        // preview.
                        list.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    // 更新弹窗 图片
                    if (list.popup != null && list.popup.isShowing()) {

                        // 地址为空或变化时刷新图片
                        if (TextUtils.isEmpty(url) || !url.equals(list.lastPreviewUrl)) {

                            // The url is stored before loading, so repeated calls with the same
                            // url are ignored while the popup shows.
                            list.lastPreviewUrl = url;

                            View contentView2 = list.popup.getContentView();
                            if (contentView2 == null) {
                                Context context = AppContextHolder.getInstance().getContext();
                                // 创建新的内容视图
                                contentView2 = View.inflate(context, R.layout.popup_image_preview, null);
                                list.popup.setContentView(contentView2);
                            }

                            ImageView targetView = contentView2.findViewById(R.id.iv_sticker_preview);

                            RequestOptions requestOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(list.placeholder).format(format).error(list.placeholder);

                            Glide.with(list).load(url).apply(requestOptions).into(targetView);

                            return;
                        }
                    } else {

                        list.lastPreviewUrl = url;

                        Context context = AppContextHolder.getInstance().getContext();
                        View customView = View.inflate(context, R.layout.popup_image_preview, null);

                        ImageView targetView = customView.findViewById(R.id.iv_sticker_preview);
                        RequestOptions requestOptions = new RequestOptions().centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(list.placeholder).format(format).error(list.placeholder);

                        Glide.with(list).load(url).apply(requestOptions).into(targetView);

                        // 设置视图、宽度和高度
                        list.popup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, contentView1.getHeight());
                        // As in the grid branch, the popup is sized to the keyboard view's height
                        // and never takes focus or touches.
                        list.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                        // 不需要获取焦点
                        list.popup.setFocusable(false);
                        // 不触发 touch 事件
                        list.popup.setTouchable(false);
                        // 不触发外部点击事件
                        list.popup.setOutsideTouchable(false);

                        int[] location = new int[2];
                        contentView1.getLocationInWindow(location);

                        // 设置弹窗的位置
                        int x1 = 0;
                        // The same bottom offset as the grid branch: total height, minus half the
                        // navigation bar, minus 4dp.
                        int y1 = InputViewUtils.getTotalHeight() - (InputViewUtils.getNavigationBarHeight() / 2) - DimensionUtils.dpToPx(contentView1.getContext(), 4.0f);
                        list.popup.showAtLocation(contentView1, Gravity.BOTTOM, x1, y1);
                    }
                }

                break;
        }
    }
}
