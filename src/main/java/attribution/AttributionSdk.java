package attribution;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Attribution events (custom and revenue events): recorded here in memory and in the log, sent nowhere. */
public final class AttributionSdk {

    public static final AttributionSdk instance = new AttributionSdk();

    /** Event names with their data (JSON text, or null), oldest first. */
    public static final List<String[]> events = new ArrayList<>();

    public static boolean isInitialized() {
        return true;
    }

    public static void eventJson(String name, JSONObject data) {
        synchronized (events) {
            events.add(new String[]{name, data == null ? null : data.toString()});
        }
        Log.d("AttributionSdk", name + " " + data);
    }

    public static void reportException(Throwable t) {
        Log.w("AttributionSdk", "exception", t);
    }

    public void logEvent(String name, JSONObject data) {
        eventJson(name, data);
    }
}
