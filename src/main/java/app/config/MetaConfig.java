package app.config;

import org.json.JSONObject;

/** Upload strategy of the meta statistics, as the server sends it (null until then). */
public final class MetaConfig {

    public static final MetaConfig instance = new MetaConfig();

    public JSONObject config;

    /** Milliseconds between two meta uploads. */
    public int interval = 86400000;
}
