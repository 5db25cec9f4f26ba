package app.common;

/** The statistics device id once read or made (guarded by this class). */
public final class DeviceIdStore {

    public static String deviceId;

    /** The display's width in pixels. */
    public static int getDisplayWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The display's height in pixels. */
    public static int getDisplayHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
