/*
 * Receives the result of the fetch started by StickerGridView.setSticker2GroupKey. A success whose
 * data has at least one group takes the group from getTargetStickerGroup(0), saves it in the
 * background, fills the owner's adapter and notifies tracking. A success without data, or with an
 * empty list, shows the empty page. Every failure callback, cancellation included, shows the error
 * page.
 */
package sticker;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;
import java.util.List;

import rest.ApiResponse;

public final class StickerGroupRequestCallback extends RequestManager.RequestCallback {

    public final StickerGridView owner;

    public StickerGroupRequestCallback(StickerGridView stub) {
        this.owner = stub;
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse, Object body) {

        // The body is assumed to be this result type; the cast is unchecked.
        ResultData<Sticker2.Stickers> data = (ResultData<Sticker2.Stickers>) body;
        owner.hideLoading();
        if (data.data != null) {
            List<Sticker2.StickerGroup> list = data.data.stickers;
            if (list != null && list.size() != 0) {
                // The chosen group is stored on the owner before the save task and the adapter
                // read it.
                owner.group = data.data.getTargetStickerGroup(0);
                // Uses the application context, which outlives the view.
                new StickerGridView.SaveStickerGroupTask(owner.getContext().getApplicationContext(), owner.group).execute();

                owner.hideLoading();
                owner.getAdapter().group = owner.group;
                owner.getAdapter().setItems(owner.group.stickers);
                owner.notifyTrack();
                // 找到数据了就直接返回
                return;
            }
        }
        // Reached when data is null or the group list is null or empty.
        owner.showEmpty();
    }

    @Override
    public final void onServerError(RequestManager.Error error, String errorMsg) {
        owner.showError();
    }

    @Override
    public final void onNetworkError(IOException e) {
        owner.showError();
    }

    @Override
    public final void onFailureMessage(ApiResponse apiResponse, String message) {
        owner.showError();
    }

    @Override
    public final void onCancel(ApiResponse apiResponse) {
        // A cancellation, for example one made through cancelRequest, also ends on the error page.
        owner.showError();
    }

    @Override
    public final void onThrowable(Throwable throwable) {
        owner.showError();
    }
}
