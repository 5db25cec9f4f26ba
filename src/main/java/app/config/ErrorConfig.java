package app.config;

import org.json.JSONObject;

/** Upload strategy of one statistics category, as the server sends it (null until then). */
public final class ErrorConfig {

    public static final ErrorConfig instance = new ErrorConfig();

    public JSONObject config;
}
