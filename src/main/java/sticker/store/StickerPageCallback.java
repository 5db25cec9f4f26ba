/*
 * Handles the response to one sticker group page requested by StickerAllFragment.loadPage, where
 * loadType is the page number asked for. On success it decides whether more pages exist, updates
 * the fragment's nextPage, footer and padding, clears the list when page 1 arrives, appends the
 * new groups and notifies their range, and can open the first group once. On failure, page 1 shows
 * the fragment's error view, while later pages hide the footer and show a toast.
 */
package sticker.store;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.keyboard.draw.InputViewUtils;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.Sticker2StoreActivity;
import rest.ApiResponse;
import util.DeviceInfo;

import java.util.List;

public final class StickerPageCallback extends RequestManager.ApiCallback {

    public final int loadType;
    public final StickerAllFragment fragment;

    public StickerPageCallback(StickerAllFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public final void onSuccess(ApiResponse response, Object body) {
        ResultData<Sticker2.Stickers> result = (ResultData<Sticker2.Stickers>) body;
        // Fewer than 20 items, the page size loadPage requests, counts as the last page; a last
        // page of exactly 20 is treated as full, and the next request finds the end.
        boolean loadOver = ((Sticker2.Stickers) result.data).stickers.size() < 20;
        if (!loadOver) {
            fragment.adapter.hasMore = true;
            // The next page is taken from the server's pageNum plus one, not from loadType.
            fragment.nextPage = (((Sticker2.Stickers) result.data).pageNum + 1);
        } else {
            fragment.listContainer.hideLoadMore();
            fragment.setBottomPadding(fragment.getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height));
            // Resetting to 1 makes the next loadPage start again at page 1, and it stops
            // onMessageEvent from re-arming scrolling.
            fragment.nextPage = 1;
        }
        // This runs after the branch above, so a page 1 shorter than 20 still ends with padding 0
        // and its load-more listener registered again.
        if (loadType == 1) {
            fragment.adapter.clearGroups();
            fragment.listContainer.setOnLoadMoreListener(fragment);
            fragment.setBottomPadding(0);
        }
        List<Sticker2.StickerGroup> groups = ((Sticker2.Stickers) result.data).stickers;
        fragment.adapter.appendGroups(groups);
        int sizePerPage = ((Sticker2.Stickers) result.data).stickers.size();
        // The range starts at the new total minus this page's size; for example, 40 data items
        // after appending 20 gives an insert at 20 with a count of 20.
        fragment.adapter.notifyItemRangeInserted(fragment.adapter.getDataItemCount() - sizePerPage, sizePerPage);
        // open the first group if requested
        FragmentActivity activity = fragment.getActivity();
        if (groups.size() > 0 && activity instanceof Sticker2StoreActivity) {
            Sticker2StoreActivity storeActivity = (Sticker2StoreActivity) activity;
            if (storeActivity.openFirstGroup) {
                // The flag is cleared before launching, so only the first non-empty page opens a
                // group.
                storeActivity.openFirstGroup = false;
                Sticker2.StickerGroup group = groups.get(0);
                // The intent carries whether the group's key is already selected; request code
                // 12288 matches the check in StickerAllFragment.onActivityResult.
                Intent intent = Sticker2ContentActivity.factory.createIntent(fragment.getContext(), group, fragment.adapter.selectedKeys.contains(group.key));
                fragment.startActivityForResult(intent, 12288);
            }
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        // onError runs first; for page 1 this means showErrorView is called twice.
        onError();
        fragment.showErrorView();
    }

    @Override
    public final void onError() {
        // Later pages keep the groups already loaded, and the toast tells a missing network apart
        // from a server error.
        if (loadType != 1) {
            if (fragment.listContainer != null) {
                fragment.listContainer.hideLoadMore();
            }
            if (!DeviceInfo.isNetworkAvailable(fragment.getActivity())) {
                InputViewUtils.showToastRes(R.string.error_internet);
            } else {
                InputViewUtils.showToastRes(R.string.server_error_text);
            }
        } else {
            fragment.showErrorView();
        }
    }
}
