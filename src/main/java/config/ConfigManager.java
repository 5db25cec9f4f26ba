package config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.android.billingclient.api.x_2;
import support.AiPicToPicHost;

/**
 * The statistics' online features (A/B switches): the feature JSON the strategy server sends
 * ({"name": "value", ..., "pattern": "regex of switched-on names"}), kept in a file for the next start.
 */
public final class ConfigManager {

    public static ConfigManager instance;

    /** The version of the MRAID script the ad web views load. */
    public static String mraidJsVersion = "1";

    public final FeatureStore store = new FeatureStore();
    public final FeatureStore onlineConfig = store;
    public final FeatureMatcher matcher = new FeatureMatcher();
    public final FeatureConfig featureConfig = new FeatureConfig();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** The switched-on features, as "name" or "name:value", added to a record of [key] ("title,data"). */
    public Set<String> getConfigList(String key) {
        HashSet<String> list = new HashSet<>();
        synchronized (store) {
            for (java.util.Map.Entry<String, String> entry : store.entries.entrySet()) {
                String value = entry.getValue();
                list.add(value.isEmpty() || "1".equals(value) ? entry.getKey() : entry.getKey() + ":" + value);
            }
        }
        return list;
    }

    /** Takes the features again from the saved file. */
    public void reload(Context context) {
        Object cached = AiPicToPicHost.loadCached(context, String.class);
        try {
            store.apply(null, cached != null ? new JSONObject(cached.toString()) : null);
        } catch (Exception ignored) {
        }
    }

    public final class FeatureStore {
        public final HashMap<String, String> entries = new HashMap<>();

        public void save(Context context, String json) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(context.getFilesDir(), AiPicToPicHost.FEATURE_FILE));
                out.write(json.getBytes("UTF-8"));
            } catch (Exception ignored) {
            } finally {
                x_2.C(out);
            }
        }

        /** Puts in force the features of [json] and the comma-separated [ids] switched on. */
        public synchronized void update(String ids, JSONObject json) {
            entries.clear();
            matcher.pattern = null;
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty()) {
                        entries.put(id.trim(), "1");
                    }
                }
            }
            if (json == null) {
                return;
            }
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String name = it.next();
                if ("pattern".equals(name)) {
                    matcher.pattern = Pattern.compile(json.optString(name));
                } else {
                    entries.put(name, json.optString(name));
                }
            }
        }

        public void apply(String ids, JSONObject json) {
            update(ids, json);
        }
    }

    public static final class FeatureMatcher {
        public Pattern pattern;

        public boolean matches(String name) {
            Pattern p = pattern;
            return p != null && p.matcher(name).matches();
        }
    }
}
