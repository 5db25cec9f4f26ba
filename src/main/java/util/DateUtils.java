package util;

import android.app.Activity;

/** App helpers: whether an activity can still host an ad or a UI step. */
public final class DateUtils {

    private DateUtils() {
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isFinishing(activity);
    }

    public static boolean isActivityGone(Activity activity) {
        return isFinishing(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isFinishing(activity);
    }
}
