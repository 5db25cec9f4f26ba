package helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/** 通知渠道 (Android 8 起必须): 以包名为 id, 没有时创建. */
public final class ChannelHelper {

    public static void ensureChannel(NotificationManager manager, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
