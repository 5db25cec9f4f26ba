package app.config;

import org.json.JSONObject;

/** Upload strategy of one statistics category, as the server sends it (null until then). */
public final class EventConfig {

    public static final EventConfig instance = new EventConfig();

    public JSONObject config;

    /** Records kept under one id before a new id is started. */
    public int maxCount = 1000;
}
