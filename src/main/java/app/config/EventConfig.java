package app.config;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import config.ConfigManager;

/** Upload strategy of the event statistics. */
public final class EventConfig extends StatConfig {

    public static final EventConfig instance = new EventConfig();

    /** Records kept under one id before a new id is started. */
    public int maxCount = 1000;

    /** Events sent per day at most. */
    public int sizeThreshold = 10000;

    /** Event ids always sent, never sent, and sampled (id to percent). */
    public HashSet<String> oidIn = new HashSet<>();
    public HashSet<String> oidOut = new HashSet<>();
    public HashMap<String, Integer> sampling = new HashMap<>();

    public EventConfig() {
        super("event", 3600000);
    }

    /** The sampling shipped with the app (koala_event_sampling.properties). */
    public Map<String, Integer> defaultSampling(Context context) {
        return new HashMap<>(ConfigManager.getInstance().featureConfig.sampling);
    }
}
