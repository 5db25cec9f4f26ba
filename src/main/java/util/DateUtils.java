package util;

import android.app.Activity;
import android.media.ExifInterface;

import java.io.FileDescriptor;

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

    /** How far a picture's EXIF data says it is turned (0, 90, 180 or 270 degrees). */
    public static int getRotation(FileDescriptor fd) {
        if (fd == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(fd).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getExifRotation(FileDescriptor fd) {
        return getRotation(fd);
    }

    /** The keyboard drops the words the user removed from the candidates (blocking dictionary). */
    public static boolean blockingEnabled = true;
}
