package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Pending intents of the app's notifications. */
public final class PendingIntentHelper {

    /** As [create], under its own [requestCode] so that notifications don't replace each other's intent. */
    public static PendingIntent getActivity(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Opens the activity [intent] names when the notification is tapped. */
    public static PendingIntent create(Context context, Intent intent) {
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
