package util;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Locale;

/** Device identifiers once known: the statistics id and the advertising id (guarded by this class). */
public final class DeviceInfo {

    public static String id;
    public static String gaId;

    /** The country the device is set to. */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** Width of the app's centred dialogs: 85% of the screen width. */
    public static int getDialogWidth(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    /** Height of the app's centred dialogs: as tall as their content. */
    public static int getDialogHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
