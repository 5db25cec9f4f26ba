/*
 * Adds user notifications to the default download handling, tracking all concurrent downloads in
 * static sets that every instance shares. Each instance carries one locale name. The constructor
 * adds that name to pending, onDownloading adds it to downloadingPending and refreshes one ongoing
 * progress notification, and onComplete, onError or onDelete remove it again. When the last
 * pending name leaves, the progress notification is cancelled and a summary replaces the
 * completion message, then the sets are reset. Both builders are created once and reused.
 */
package app.obvobex;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.startup2.AppContextHolder;
import app.store2.DownloadTask;
import app.store2.LoadInfo;

import intents.PendingIntentHelper;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.app.ObvoBexData;
import com.bralerix.ui.LanguageChooserActivity;

import java.util.LinkedHashSet;

public final class DictNotificationListener extends ObvoBexListener
{
    public DictNotificationListener(ObvoBexData data, String localename)
    {
        // The parent keeps data so the archive can be unpacked on completion.
        super(data);
        dictName = localename;
        // pending is a set, so two downloads with the same locale name count only once.
        pending.add(dictName);
        // Static and overwritten by the newest instance: true when another name was already
        // pending, which later selects the "all added" summary.
        isMultipleDownload = pending.size() > 1;
        
        if (progressBuilder == null)
        {
            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getInstance().getContext(), LanguageChooserActivity.class);
            // Tapping either notification opens LanguageChooserActivity.
            PendingIntent pendingIntent = PendingIntentHelper.getActivity(AppContextHolder.getInstance().getContext(), intent, 1001);  
            
            // Built only by the first instance; later instances reuse it and change only its text.
            progressBuilder = new NotificationCompat.Builder(AppContextHolder.getInstance().getContext()).setContentTitle(
                    AppContextHolder.getInstance().getContext().getString(R.string.dict_download_notify_title))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), R.drawable.ic_icon));
        }
        if (completeBuilder == null)
        {
            Intent intent = new Intent();
            intent.setClass(AppContextHolder.getInstance().getContext(), LanguageChooserActivity.class);
            PendingIntent pendingIntent = PendingIntentHelper.create(AppContextHolder.getInstance().getContext(), intent);
            
            completeBuilder = new NotificationCompat.Builder(AppContextHolder.getInstance().getContext()).setContentTitle(
                    AppContextHolder.getInstance().getContext().getString(R.string.dict_download_notify_title)
                               )
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().getResources(), R.drawable.ic_icon));
        }
        
    }
    
    @Override
    public void onComplete(DownloadTask task, LoadInfo loadInfo)
    {
        // Unpacking runs in the background, so the completion message below is posted before the
        // unpack outcome is known.
        UnzipTask unzipTask = new UnzipTask(loadInfo, data);
        unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        String content = AppContextHolder.getInstance().getContext().getString(R.string.dict_download_complete, dictName);
        if (completeBuilder != null)
        {
            completeBuilder.setContentText(content);
            // The same ID is used each time, so each message replaces the previous completion
            // notification.
            notificationManager.notify(COMPLETE_NOTIFY_ID, completeBuilder.build());
        }
        pending.remove(dictName);
        downloadingPending.remove(dictName);
        completedPending.add(dictName);
        
        // While other downloads are still pending, the summary waits.
        if (pending.size() != 0)
            return;
        
        notificationManager.cancel(PROGRESS_NOTIFY_ID);
        downloadingPending.clear();
        
        if (completeBuilder != null) {
            // With no failures, a single download keeps its per-dictionary message, while a batch
            // gets the "all added" text.
            if (failedPending.size() == 0) {
                if (isMultipleDownload) {
                    content = AppContextHolder.getInstance().getContext().getString(R.string.dict_download_all_added);
                }
            } else {
                //have failed dicts
                StringBuilder builder = new StringBuilder();
                StringBuilder failedBuilder = new StringBuilder();
                
                for (String dict : completedPending.toArray(new String[0])) {
                    builder.append(dict);
                    builder.append(",");
                }
                // completedPending holds at least this name here, so there is always a trailing
                // comma to drop; for example, completed {en, fr} and failed {de} give "de" and
                // "en,fr".
                builder.deleteCharAt(builder.length() - 1);
                
                for (String dict : failedPending.toArray(new String[0])) {
                    failedBuilder.append(dict);
                    failedBuilder.append(",");
                }
                failedBuilder.deleteCharAt(failedBuilder.length() - 1);
                
                content = AppContextHolder.getInstance().getContext().getString(R.string.dict_download_all_complete_failed,
                        failedBuilder.toString(), builder.toString());
            }
            
            completeBuilder.setContentText(content);
            notificationManager.notify(COMPLETE_NOTIFY_ID, completeBuilder.build());
            
            // clear
            completedPending.clear();
            failedPending.clear();
        }
    }
    
    @Override
    public void onDownloading(LoadInfo loadInfo)
    {
        if (progressBuilder == null)
            return;
        // No pending names means the batch is over, so the progress notification is removed
        // instead of updated.
        if (pending.size() == 0)
        {
            notificationManager.cancel(PROGRESS_NOTIFY_ID);
            downloadingPending.clear();
        } else
        {
            downloadingPending.add(dictName);
            // Taking the smaller size keeps the waiting count at zero or above; for example,
            // pending {en, fr, de} with downloadingPending {en} gives 1 downloading and 2 waiting.
            int downloadingSize = pending.size() < downloadingPending.size() ? pending
                    .size() : downloadingPending.size();
            String content = "";
            if (pending.size() == 1)
            {
                content = AppContextHolder.getInstance().getContext().getString(R.string.dict_download_downloading, dictName);
            } else if (pending.size() > 1)
            {
                content = AppContextHolder.getInstance().getContext()
                        .getString(R.string.dict_download_downloading_pending,
                                downloadingSize, pending.size() - downloadingSize);
            }
            progressBuilder.setContentText(content);
            
            Notification notification = progressBuilder.build();
            // Assignment replaces every flag the builder set, including auto-cancel, with
            // NOTIFICATION_FLAG_ONGOINIG.
            notification.flags = NOTIFICATION_FLAG_ONGOINIG;
            notificationManager.notify(PROGRESS_NOTIFY_ID, notification);
        }
    }
    
    @Override
    public void onError(DownloadTask task, LoadInfo loadInfo, int errorCode)
    {
        // Raises DictDownloader's download failure count.
        super.onError(task, loadInfo, errorCode);
        String content = AppContextHolder.getInstance().getContext().getString(R.string.dict_download_notify_failed, dictName);
        
        if (completeBuilder != null)
        {
            completeBuilder.setContentText(content);
            notificationManager.notify(COMPLETE_NOTIFY_ID, completeBuilder.build());
        }
        pending.remove(dictName);
        downloadingPending.remove(dictName);
        failedPending.add(dictName);
        
        // As in onComplete, only the last download to finish writes the summary.
        if (pending.size() != 0)
            return;
        
        notificationManager.cancel(PROGRESS_NOTIFY_ID);
        downloadingPending.clear();
        
        if (completeBuilder != null)
        {
            StringBuilder builder = new StringBuilder();
            StringBuilder failedBuilder = new StringBuilder();
            
            for (String dict : completedPending.toArray(new String[0]))
            {
                builder.append(dict);
                builder.append(",");
            }
            
            // When nothing completed, the completed list becomes "0"; failedPending always holds
            // this name, so the failed list always has a trailing comma to drop.
            if (builder.length() > 0)
                builder.deleteCharAt(builder.length() - 1);
            else
                builder.append("0");
            
            for (String dict : failedPending.toArray(new String[0]))
            {
                failedBuilder.append(dict);
                failedBuilder.append(",");
            }
            
            failedBuilder.deleteCharAt(failedBuilder.length() - 1);

            content = AppContextHolder.getInstance().getContext()
                    .getString(R.string.dict_download_all_complete_failed,
                            failedBuilder.toString(), builder.toString());
            
            completeBuilder.setContentText(content);
            notificationManager.notify(COMPLETE_NOTIFY_ID, completeBuilder.build());
            // clear
            completedPending.clear();
            failedPending.clear();
        }
    }
    
    @Override
    public void onDelete(DownloadTask task, LoadInfo loadInfo)
    {
        // A deleted download counts as neither completed nor failed.
        pending.remove(dictName);
        downloadingPending.remove(dictName);
        // When the last pending download is deleted, all sets reset and no summary is posted.
        if (pending.size() == 0)
        {
            notificationManager.cancel(PROGRESS_NOTIFY_ID);
            downloadingPending.clear();
            completedPending.clear();
            failedPending.clear();
        }
    }
   
    public String dictName;
    public static NotificationCompat.Builder progressBuilder = null;
    public static NotificationCompat.Builder completeBuilder = null;
    /**
     * Created when the class loads, so AppContextHolder must already hold a context by then.
     */
    public static final NotificationManagerCompat notificationManager = 
            NotificationManagerCompat.from(AppContextHolder.getInstance().getContext());
    
    /**
     * Fixed IDs keep at most one progress and one completion notification, each updated in place.
     */
    private static final int PROGRESS_NOTIFY_ID = 20021;
    private static final int COMPLETE_NOTIFY_ID = 20022;
    
    private static final int NOTIFICATION_FLAG_ONGOINIG = 0x20;
    
    // for multi download notification
    public static LinkedHashSet<String> pending = new LinkedHashSet<String>();
    /**
     * Names whose progress has been reported; cleared whenever pending empties.
     */
    public static LinkedHashSet<String> downloadingPending = new LinkedHashSet<String>();
    /**
     * Names finished or failed since the last summary, kept in insertion order for the
     * comma-joined lists.
     */
    public static LinkedHashSet<String> completedPending = new LinkedHashSet<String>();
    public static LinkedHashSet<String> failedPending = new LinkedHashSet<String>();
    
    public static boolean isMultipleDownload = false;
}
