/*
 * Downloads a push message's icon and up to five images into the push directory, then shows them
 * in a custom notification. Each non-empty URL is fetched to a file named by the message's pubId
 * plus a suffix, so 42 gives "42_icon" and "42_img1". After all download calls, a notification is
 * built from the image spec. Its content view is replaced with a layout that shows the title and
 * each of those files that exists. The message is then posted through the handler, and the shown
 * time is recorded.
 */
package push;

import android.app.Notification;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.request.RequestManager;

import hp.PushImageSpec;

import java.io.File;


import okhttp3.Request;
import util.FileUtils;

public final class ShowNotificationTask implements Runnable {

    /**
     * Supplies the Context used for the directory, the notification and the package name, and it
     * sends the finished notification.
     */
    public final PushMessageHandler pushManager;
    public final PushMessage message;
    /**
     * Builds the base Notification; run keeps that object but overwrites its contentView.
     */
    public final PushImageSpec imageSpec;

    public ShowNotificationTask(PushMessageHandler pushManager, PushMessage message, PushImageSpec imageSpec) {
        this.pushManager = pushManager;
        this.message = message;
        this.imageSpec = imageSpec;
    }

    @Override
    public void run() {
        // Every file below is created in this directory, so it has to exist before any download is
        // written there.
        final File dir = FileUtils.getPushDir(pushManager.context);
        FileUtils.ensureDir(dir);
        // This stays null when the message has no icon URL, and the matching image call further
        // down then depends on the existence check.
        File icon = null;
        if (!TextUtils.isEmpty(message.icon)) {
            icon = new File(dir, message.pubId + "_icon");
            Request.Builder builder = new Request.Builder();
            builder.url(message.icon);
            RequestManager.getInstance().downloadFile(builder.build(), icon.getAbsolutePath());
        }
        File img1 = null;
        if (!TextUtils.isEmpty(message.img1)) {
            img1 = new File(dir, message.pubId + "_img1");
            Request.Builder builder = new Request.Builder();
            builder.url(message.img1);
            RequestManager.getInstance().downloadFile(builder.build(), img1.getAbsolutePath());
        }
        File img2 = null;
        if (!TextUtils.isEmpty(message.img2)) {
            img2 = new File(dir, message.pubId + "_img2");
            Request.Builder builder = new Request.Builder();
            builder.url(message.img2);
            RequestManager.getInstance().downloadFile(builder.build(), img2.getAbsolutePath());
        }
        File img3 = null;
        if (!TextUtils.isEmpty(message.img3)) {
            img3 = new File(dir, message.pubId + "_img3");
            Request.Builder builder = new Request.Builder();
            builder.url(message.img3);
            RequestManager.getInstance().downloadFile(builder.build(), img3.getAbsolutePath());
        }
        File img4 = null;
        if (!TextUtils.isEmpty(message.img4)) {
            img4 = new File(dir, message.pubId + "_img4");
            Request.Builder builder = new Request.Builder();
            builder.url(message.img4);
            RequestManager.getInstance().downloadFile(builder.build(), img4.getAbsolutePath());
        }
        File img5 = null;
        if (!TextUtils.isEmpty(message.img5)) {
            img5 = new File(dir, message.pubId + "_img5");
            Request.Builder builder = new Request.Builder();
            builder.url(message.img5);
            RequestManager.getInstance().downloadFile(builder.build(), img5.getAbsolutePath());
        }

        // The same pubId names the downloaded files and identifies the notification.
        int notificationId = message.pubId;
        Notification notification = imageSpec.build(pushManager.context);
        String title = message.title;
        final RemoteViews remoteView = new RemoteViews(pushManager.context.getPackageName(),
                R.layout.layout_notify_type_3);
        remoteView.setTextViewText(R.id.notify_title, title);
        // Images are set only for files present at this point, so a skipped or missing download
        // leaves that view as the layout defines it.
        if (FileUtils.exists(icon)) {
            remoteView.setImageViewUri(R.id.notify_icon, Uri.parse(icon.getAbsolutePath()));
        }
        if (FileUtils.exists(img1)) {
            remoteView.setImageViewUri(R.id.notify_img1, Uri.parse(img1.getAbsolutePath()));
        }
        if (FileUtils.exists(img2)) {
            remoteView.setImageViewUri(R.id.notify_img2, Uri.parse(img2.getAbsolutePath()));
        }
        if (FileUtils.exists(img3)) {
            remoteView.setImageViewUri(R.id.notify_img3, Uri.parse(img3.getAbsolutePath()));
        }
        if (FileUtils.exists(img4)) {
            remoteView.setImageViewUri(R.id.notify_img4, Uri.parse(img4.getAbsolutePath()));
        }
        if (FileUtils.exists(img5)) {
            remoteView.setImageViewUri(R.id.notify_img5, Uri.parse(img5.getAbsolutePath()));
        }
        // Setting the content view after building replaces whatever layout the spec's notification
        // carried.
        notification.contentView = remoteView;
        pushManager.sendRawNotification(message, notificationId, notification);
        // The shown time is recorded only after the send call returns.
        PushMsgManager.PushMsgManagerHolder.instance.saveShownTime();
    }
}
