/*
 * Handles the reply to the image-upload stage of a sticker upload and starts the second stage. On
 * success, it turns each returned sticker info into a JSON object with the URL, size, dimensions,
 * md5 and the author and group typed on the activity. It posts that array as application/json
 * through uploadStickerInfos and hands the reply to StickerUploadListener. Each failure path maps
 * to a numbered error that the activity shows.
 */
package app.ui.callbacks;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2UploadStickerActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rest.ApiResponse;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StickerUploadResponseCallback extends RequestManager.Callback {
    public final Sticker2UploadStickerActivity activity;

    public StickerUploadResponseCallback(Sticker2UploadStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadFailed() {
        Sticker2UploadStickerActivity.showUploadError(activity, 6);
    }

    @Override
    public final void onFailure(IOException e) {
        // A broken pipe over SSL gets its own error state
        if (e.toString().toLowerCase().contains("java.io.IOException: javax.net.ssl.SSLException:".toLowerCase()) && e.toString().toLowerCase().contains("I/O error during system call, Broken pipe".toLowerCase())) {
            Sticker2UploadStickerActivity.showUploadError(activity, 4);
        } else {
            // Every I/O failure whose text lacks either substring lands here; the substrings are
            // compared case-insensitively.
            Sticker2UploadStickerActivity.showUploadError(activity, 3);
        }
    }

    @Override
    public final void onRequestFailed(ApiResponse response, String errorMsg) {
        // A 504 status gets its own error; any other failed response goes through onUploadFailed
        // to error 6.
        if (response.raw.code == 504) {
            Sticker2UploadStickerActivity.showUploadError(activity, 5);
        } else {
            onUploadFailed();
        }
    }

    @Override
    public final void onRequestSucceeded(ApiResponse response, Object data) {
        // data is cast to ResultData and its payload to UploadStickers, so any other payload type
        // throws.
        Sticker2.UploadStickers uploadStickers = (Sticker2.UploadStickers) ((ResultData) data).data;
        if (uploadStickers != null) {
            List<Sticker2.UploadStickerInfo> infos = uploadStickers.uploadStickerInfos;
            if (infos != null) {
                Sticker2UploadStickerActivity activity = this.activity;
                int classInit = Sticker2UploadStickerActivity.classInit;
                Objects.requireNonNull(activity);
                JSONArray array = new JSONArray();
                // The try wraps the whole loop, so a JSONException stops adding entries and the
                // array sent holds only the entries built before it.
                try {
                    for (Sticker2.UploadStickerInfo info : infos) {
                        JSONObject json = new JSONObject();
                        json.put("url", info.url);
                        json.put("size", info.size);
                        json.put("height", info.height);
                        json.put("width", info.width);
                        json.put("same", false);
                        // Author and group are read from the inputs when the response arrives, so
                        // any edits made during the upload are what gets sent.
                        json.put("author", activity.authorInput.getText().toString());
                        json.put("group", activity.groupInput.getText().toString());
                        json.put("md5", info.md5);
                        array.put(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.Companion.parse("application/json"), array.toString());
                // Stored on the activity as uploadInfoCall, separately from uploadCall.
                activity.uploadInfoCall = RequestManager.getInstance().api().uploadStickerInfos(body);
                activity.uploadInfoCall.enqueue(new StickerUploadListener(activity));
                // Returning here skips the error 6 below, which is reached only when the payload
                // or its info list is null.
                return;
            }
        }
        Sticker2UploadStickerActivity.showUploadError(activity, 6);
    }
}
