package sessions;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes the app session events as JSON. */
public final class SessionEvents {

    public interface Encoder {
        String encode(SessionEvent event);
    }

    public static final Encoder SESSION_EVENT_ENCODER = event -> {
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId).toString();
        } catch (JSONException e) {
            return "{}";
        }
    };

    private SessionEvents() {
    }
}
