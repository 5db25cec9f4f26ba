package app.text;

import android.content.res.Resources;
import android.os.Build;

/**
 * Per-device values in string arrays: an item "hardware,value" is this device's value when its
 * hardware name matches; an item without a comma is the value for every other device.
 */
public final class ResourceArrays {

    private ResourceArrays() {
    }

    /** The array's value for this device, else its default; null when it has neither. */
    public static String getDefaultValue(Resources resources, int arrayId) {
        String fallback = null;
        for (String item : resources.getStringArray(arrayId)) {
            int comma = item.indexOf(',');
            if (comma < 0) {
                if (fallback == null) {
                    fallback = item;
                }
            } else if (item.substring(0, comma).equals(Build.HARDWARE)) {
                return item.substring(comma + 1);
            }
        }
        return fallback;
    }
}
