package permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Runtime permission checks. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isDenied(Context context, String permission) {
        return !hasPermission(context, permission);
    }

    /** Denied and never to be asked for: the manifest does not declare it. */
    public static boolean isPermanentlyDenied(Context context, String permission) {
        return isDenied(context, permission) && !isDeclared(context, permission);
    }

    /** Whether this app's manifest asks for the permission. */
    public static boolean isDeclared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String declared : info.requestedPermissions) {
                    if (permission.equals(declared)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /** A declared permission may be asked for. */
    public static boolean shouldRequest(Context context, String permission) {
        return isDeclared(context, permission);
    }
}
