/*
 * Starts a sticker upload when both the author and group fields are filled. It checks the network,
 * shows a waiting dialog and builds one multipart part per image path. It then stores the upload
 * call on the activity as uploadCall and enqueues it, and StickerUploadResponseCallback handles
 * the response.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.fragment.FragmentTransactions;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.ui.fragment.WaitingDialogFragment;

import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2UploadStickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import util.DeviceInfo;

public final class StickerUploadClickListener implements View.OnClickListener {
    public final Sticker2UploadStickerActivity activity;

    public StickerUploadClickListener(Sticker2UploadStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If either field is empty, the click does nothing and no error is shown.
        if (!TextUtils.isEmpty(activity.authorInput.getText()) && !TextUtils.isEmpty(activity.groupInput.getText())) {
            if (!DeviceInfo.isNetworkAvailable(activity)) {
                // When offline, the activity shows upload error 1, and no dialog or request is
                // made.
                Sticker2UploadStickerActivity.showUploadError(activity, 1);
                return;
            }
            activity.waitingDialog = new WaitingDialogFragment();
            // The activity receives the waiting dialog's events through this listener.
            activity.waitingDialog.listener = activity;
            FragmentTransactions.show(activity.getSupportFragmentManager(), activity.waitingDialog, "sticker2_upload_sticker_waiting_dialog_fragment");
            Objects.requireNonNull(activity);
            ArrayList<MultipartBody.Part> list = new ArrayList<>();
            for (String path : activity.imagePaths) {
                // Form part name is the file name without its extension
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                // A dot at index 0 is not treated as an extension, and only the last dot is cut.
                // For example, "/a/b/cat.png" gives "cat", "a.b.png" gives "a.b", and ".png" stays
                // ".png".
                if (fileName.indexOf(".") > 0) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.Companion.parse("multipart/form-data"), file);
                // Every file goes under the same form field "pics" with the multipart/form-data
                // media type, and the stripped file name is its part file name.
                list.add(MultipartBody.Part.Companion.createFormData("pics", fileName, requestFile));
            }
            activity.uploadCall = RequestManager.getInstance().api().uploadStickers(list);
            activity.uploadCall.enqueue(new StickerUploadResponseCallback(activity));
        }
    }
}
