/*
 * Upload dialog result listener that keeps the upload activity and the error code it was created
 * for; it declares no callback bodies.
 */
package app.ui.callbacks;

import com.bralerix.ui.Sticker2UploadStickerActivity;

import app.ui.fragment.UploadDialog;

public final class UploadDialogResultListener implements UploadDialog.ResultListener {
    public final Sticker2UploadStickerActivity activity;
    public final int errorCode;

    public UploadDialogResultListener(Sticker2UploadStickerActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }
}
