/*
 * Maps the outcome of a sticker upload request onto status codes in the activity: success sets 2,
 * a 504 response sets 5, and any other request failure is treated like an upload failure and sets
 * 6.
 */
package app.ui.callbacks;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2UploadStickerActivity;

import rest.ApiResponse;

/**
 * UI callback class that handles sticker upload state
 */
public final class StickerUploadListener extends RequestManager.Callback {
    public final Sticker2UploadStickerActivity activity;

    public StickerUploadListener(final Sticker2UploadStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadFailed() {
        Sticker2UploadStickerActivity.setUploadStatus(activity, 6);
    }

    @Override
    public final void onRequestSucceeded(final ApiResponse response, final Object result) {
        Sticker2UploadStickerActivity.setUploadStatus(activity, 2);
    }

    @Override
    public final void onRequestFailed(final ApiResponse response, final String detail) {
        // Reads the HTTP status from the raw response, so response and its raw field must be
        // non-null here.
        int statusCode = response.raw.code;
        // Gateway Timeout.
        if (statusCode == 504) {
            Sticker2UploadStickerActivity.setUploadStatus(activity, 5);
        } else {
            onUploadFailed();
        }
    }
}
