package util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {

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
}
