/*
 * Default DownloadListener2 for dictionary archives: on completion it unpacks the file with an
 * UnzipTask, on error it raises DictDownloader's download failure count, and it ignores the other
 * events.
 */
package app.obvobex;

import android.os.AsyncTask;
import android.os.SystemClock;

import app.store2.DownloadListener2;
import app.store2.DownloadTask;
import app.store2.LoadInfo;

import com.bralerix.model.app.ObvoBexData;

public class ObvoBexListener implements DownloadListener2
{
    public ObvoBexListener(ObvoBexData data)
    {
        this.data = data;
    }

    @Override
    public final void onCreated(LoadInfo loadInfo)
    {
        SystemClock.elapsedRealtime();
    }
    
    @Override
    public final void onPause(DownloadTask task, LoadInfo loadInfo)
    {
    }

    @Override
    public void onDownloading(LoadInfo loadInfo)
    {
    }

    @Override
    public void onError(DownloadTask task, LoadInfo loadInfo, int errorCode)
    {
        // Counts toward the 8-hour limit that DictDownloader.downloadDict applies to downloads
        // without listeners.
        DictDownloader.instance.downloadCount++;
    }
    
    @Override
    public void onDelete(DownloadTask task, LoadInfo loadInfo)
    {
    }

    @Override
    public void onComplete(DownloadTask task, LoadInfo loadInfo)
    {
        UnzipTask unzipTask = new UnzipTask(loadInfo, data);
        // THREAD_POOL_EXECUTOR lets several archives unpack in parallel instead of one at a time
        // on AsyncTask's default serial executor.
        unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onWaiting(LoadInfo loadInfo)
    {
    }
    
    /**
     * Passed to UnzipTask to locate the unpack folder and to supply the target name, expected size
     * and check value.
     */
    public final ObvoBexData data;
}
