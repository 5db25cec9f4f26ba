/*
 * Handles one page response of the trending sticker request for TrendingStickerFragment. On
 * success it stops auto-loading when the page is empty or pageNum is -1 or unchanged, clears the
 * list for page 0, appends the stickers, stores the next page and notifies only the inserted
 * range. Every failure path goes to the fragment's error display.
 */
package sticker.store;

import java.io.IOException;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import retrofit2.Response;

public final class StickerPageCallback2 extends RequestManager.Callback<ResultData<Sticker2.Stickers>> {
    public final TrendingStickerFragment owner;
    public final int page;

    public StickerPageCallback2(TrendingStickerFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSuccess(Response<ResultData<Sticker2.Stickers>> response, ResultData<Sticker2.Stickers> data) {
        // For example, requesting page 3 and getting pageNum 3 back means there are no further
        // pages.
        if (data.data.stickers.size() == 0 ||
                data.data.pageNum == -1 ||
                data.data.pageNum == page) {
            owner.recyclerView.markNoMore();
        }
        if (page == 0) {
            owner.adapter.clearGroups();
        }
        owner.adapter.appendGroups(data.data.stickers);
        int count = data.data.stickers.size();
        owner.nextPage = data.data.pageNum;
        // Insertion starts at the new total minus the appended count; for example, 40 items after
        // appending 20 gives positions 20 to 39.
        owner.adapter.notifyItemRangeInserted(owner.adapter.getDataItemCount() - count, count);
    }

    @Override
    public void onError(RequestManager.Error error, String message) {
        owner.showError(message);
    }

    @Override
    public void onNetworkError(IOException e) {
        owner.showError(e.getMessage());
    }

    @Override
    public void onServerError(Response<ResultData<Sticker2.Stickers>> response, String message) {
        owner.showError("Server Error!");
    }

    @Override
    public void onUnsuccessfulResponse(Response<ResultData<Sticker2.Stickers>> response) {
        owner.showRequestFailed();
    }

    @Override
    public void onUnexpectedError(Throwable t) {
        owner.showError(t.getMessage());
    }
}
