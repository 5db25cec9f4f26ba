package app.config;

import org.json.JSONObject;

/** Upload strategy of one statistics category, as the server sends it (null until then). */
public final class AdConfig2 {

    public static final AdConfig2 instance = new AdConfig2();

    public JSONObject config;
}
