/*
 * Starts a download through DownloadService and, when a listener is set, reports progress to it
 * from local broadcasts. start registers a receiver for the service's action, which keeps only
 * intents whose url matches this task, then launches the service with the url and local path as
 * extras. The receiver unregisters itself when reported progress reaches 100.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup2.AppContextHolder;

import com.bralerix.service.DownloadService;

public final class DownloadTask {
    public String localPath;
    public ProgressListener listener;
    public BroadcastReceiver receiver;
    public String url;

    public interface ProgressListener {
        void onProgress(int progress, Exception error);
    }

    /**
     * url and localPath, and listener if progress is wanted, must be set before calling; the
     * receiver is registered before the service starts, so early broadcasts are not missed.
     */
    public final void start() {
        ProgressListener progressListener = this.listener;
        if (progressListener != null) {
            this.receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // Broadcasts for other downloads share the action and are ignored;
                    // TextUtils.equals also treats two null urls as a match.
                    if (!TextUtils.equals(intent.getStringExtra("url"), DownloadTask.this.url)) {
                        return;
                    }
                    // A missing code defaults to 1 and counts as an error; only code 0 passes a
                    // null error, and any other code wraps the message in an Exception.
                    int intExtra = intent.getIntExtra("code", 1);
                    int intExtra2 = intent.getIntExtra("progress", 0);
                    String stringExtra = intent.getStringExtra("message");
                    DownloadTask.this.listener.onProgress(intExtra2, intExtra == 0 ? null : new Exception(stringExtra));
                    // The receiver is removed only when progress is exactly 100.
                    if (intExtra2 == 100) {
                        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(DownloadTask.this.receiver);
                    }
                }
            };
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(this.receiver, new IntentFilter("DownloadServiceAction"));
        }
        Context context = AppContextHolder.getInstance().getContext();
        String str = this.url;
        String str2 = this.localPath;
        int serviceId = DownloadService.serviceId;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", str);
        intent.putExtra("localPath", str2);
        // The service receives the url and localPath extras that the receiver later matches
        // against.
        context.startService(intent);
    }
}
