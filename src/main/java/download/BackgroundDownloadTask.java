/*
 * Downloads an image from a URL on a background thread, decodes it into a Bitmap and saves it to a
 * fixed file under the app's files directory, returning that path as a Uri. Start, progress,
 * cancel, finish and success are passed on to the optional callback on the main thread. Progress
 * comes from ProgressSource, which reaches the protected publishProgress through publish and the
 * ListenerTask's task reference.
 */
package download;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import creator.DownloadCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

import util.AppConstants;

public final class BackgroundDownloadTask extends AsyncTask<String, Integer, Uri> {

    public Application application;
    public String url;
    public DownloadCallback callback;
    public ListenerTask listener = new ListenerTask();

    public BackgroundDownloadTask(Application application, DownloadCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // With no callback, every lifecycle hook only calls its super method and does nothing
        // else.
        if (callback == null) return;
        callback.onStart();
    }

    @Override
    public final Uri doInBackground(String... params) {
        // Only the first parameter is used, and it is stored so that onPostExecute can hand it to
        // onSuccess.
        url = params[0];
        try {
            String fileName = "temp_bg_preview.jpg";
            // The path never changes, so each download overwrites the previous preview.
            fileName = application.getFilesDir() + "/theme_creator_bg/" + fileName;
            Response response = android.support.v4.media.session.a_2.a(url, listener);
            ResponseBody body = response.body;
            if (body != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                AppConstants.saveBitmap(bitmap, fileName);
                // The Uri wraps the bare file path and has no scheme.
                return Uri.parse(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the body is null or any step throws, so onPostExecute skips onSuccess.
        return null;
    }

    @Override
    public final void onCancelled() {
        if (callback == null) return;
        callback.onCancel();
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (callback == null) return;
        callback.onProgress(values[0]);
        Log.d("Progress------->", values[0] + "%");
    }

    @Override
    public final void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        if (callback == null) return;
        callback.onFinish();
        // onFinish runs even when the download failed, but onSuccess runs only when a Uri was
        // produced.
        if (uri != null) callback.onSuccess(uri, url);
        Log.d("Progress------->", "uri:" +uri);
    }

    /**
     * Lets another class trigger the protected publishProgress.
     */
    public static void publish(BackgroundDownloadTask task, Integer[] values) {
        task.publishProgress(values);
    }

    // 进度监听器，进度交给所属的下载任务发布
    public final class ListenerTask implements ProgressListener {
        /**
         * Exposes the owning task so that ProgressSource can find where to publish progress.
         */
        public final BackgroundDownloadTask task = BackgroundDownloadTask.this;
    }

}
