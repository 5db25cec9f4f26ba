package install;

import android.content.Context;

/** When the app was first installed on the device. */
public final class InstallInfo {

    /** The first install time in milliseconds, or "" when unknown. */
    public static String getInstallTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return "";
        }
    }
}
