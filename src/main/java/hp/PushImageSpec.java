package hp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import helper.ChannelHelper;

/** What a push notification is made of; [build] makes it. */
public final class PushImageSpec {
    public int smallIcon;
    public CharSequence title;
    public CharSequence text;
    public NotificationCompat.Style style;
    public PendingIntent contentIntent;
    public boolean autoCancel;
    public Uri sound;
    /** Vibration in milliseconds, 0 for none. */
    public long vibrateDuration;
    public Bitmap largeIcon;

    public Notification build(Context context) {
        ChannelHelper.ensureChannel((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setStyle(style);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        notification.sound = sound;
        if (vibrateDuration > 0) {
            notification.vibrate = new long[]{0, vibrateDuration};
        }
        return notification;
    }
}
