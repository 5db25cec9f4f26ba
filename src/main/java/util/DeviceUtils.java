package util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {

    /** Whether the device is a tablet (smallest width of 600dp or more). */
    public static boolean isTablet() {
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the keyboard offers stickers. */
    public static boolean isStickerEnabled() {
        return app.misc.Sticker2Manager.getInstance().enabled;
    }

    /** Whether the editor's app takes WhatsApp stickers (sent as image/webp.wasticker). */
    public static boolean isStickerSupported() {
        return "com.whatsapp".equals(com.android.billingclient.api.y_2.s());
    }

    /** Whether animated stickers are sent as WebP (decodable by the system from Android 9). */
    public static boolean isWebpEnabled() {
        return android.os.Build.VERSION.SDK_INT >= 28;
    }

    /** The name=value pairs of a query string such as an install referrer (values URL-decoded). */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
            }
            params.put(pair.substring(0, eq), value);
        }
        return params;
    }

    /** Whether a saved theme (type, name, time stamp) can be opened in the try-out keyboard: the app's keyboard is on and chosen. */
    public static boolean openTheme(android.content.Context context, String type, String name, String timeStamp) {
        return !app.misc.CodecHelper.needsInputMethodSetup(context);
    }
}
