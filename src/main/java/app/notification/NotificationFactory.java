package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * 交叉推广通知的 Builder: 渠道为包名, 点击后打开 contentIntent 并消失, 按消息设置响铃和振动.
 */
public final class NotificationFactory {
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;

    public static NotificationCompat.Builder createBuilder(Context context, PendingIntent contentIntent) {
        int defaults = (soundEnabled ? Notification.DEFAULT_SOUND : 0) | (vibrateEnabled ? Notification.DEFAULT_VIBRATE : 0);
        return new NotificationCompat.Builder(context, context.getPackageName())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(defaults);
    }
}
