package app.config;

import org.json.JSONObject;

/** Upload strategy of one statistics category, as the server sends it (null until then). */
public final class WordConfig {

    public static final WordConfig instance = new WordConfig();

    public JSONObject config;

    /** Records kept under one id before a new id is started. */
    public int maxCount = 1000;
}
