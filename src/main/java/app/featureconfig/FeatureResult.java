/*
 * Turns the JSON data object from the feature endpoint into two lookup tables. One maps a feature
 * name to its FeatureValue; the other maps an EventKey, built from layout and item, to the set of
 * features that list that event. FeatureValue and EventKey define value-based equals and hashCode,
 * so they can serve as hash-map keys and set members. FetchConfigTask copies both tables into the
 * manager's concurrent maps.
 */
package app.featureconfig;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feature config parsed from the server response.
 */
public final class FeatureResult {
    public HashMap<String, FeatureValue> abTest;
    public HashMap<EventKey, Set<FeatureValue>> events;

    public static FeatureResult fromJson(JSONObject json) {

        long startTime = System.currentTimeMillis();
        FeatureResult result = new FeatureResult();
        // A missing or empty ab_test array leaves both abTest and events null, so FetchConfigTask
        // ends up with empty maps.
        JSONArray featureArray = json.optJSONArray("ab_test");
        if (featureArray == null || featureArray.length() == 0) {
            result.abTest = null;
        } else {
            result.abTest = new HashMap<String, FeatureValue>(featureArray.length());
            result.events = new HashMap<EventKey, Set<FeatureValue>>();
            for (int i = 0; i < featureArray.length(); i++) {
                JSONObject jsonItem = featureArray.optJSONObject(i);

                String key;
                // Items without a non-empty feature_name are skipped. A repeated name replaces the
                // earlier value in abTest, but the earlier value stays in any event sets it
                // already joined.
                if (!TextUtils.isEmpty(key = jsonItem.optString("feature_name", null))) {
                    FeatureValue value = new FeatureValue();
                    // value is null when the field is missing; getInt and getString then fall back
                    // to their defaults.
                    value.value = jsonItem.optString("value", null);
                    value.name = key;
                    result.abTest.put(key, value);

                    JSONArray eventsArray = jsonItem.optJSONArray("events");
                    if (eventsArray != null && eventsArray.length() > 0) {
                        for (int j = 0; j < eventsArray.length(); j++) {
                            EventKey event = new EventKey();
                            JSONObject eventItem = eventsArray.optJSONObject(j);
                            // optString returns an empty string for a missing layout or item, so
                            // partial keys such as ("home", "") still group consistently.
                            event.layout = eventItem.optString("layout");
                            event.item = eventItem.optString("item");

                            // Features that share an event collect in one set. Two features both
                            // listing layout home and item banner give one key mapping to both
                            // values, and a feature listed twice under that key is stored once
                            // because FeatureValue equality compares name and value.
                            if (result.events.containsKey(event)) {
                                result.events.get(event).add(value);
                            } else {
                                Set<FeatureValue> hashSet = new HashSet<FeatureValue>();
                                hashSet.add(value);
                                result.events.put(event, hashSet);
                            }
                        }
                    }
                }
            }
        }

        if (Log.isLoggable(FeatureConfigManager.LOG_TAG, Log.VERBOSE)) {
            Log.v(FeatureConfigManager.LOG_TAG,
                    String.format("FeatureResult fromJson cost %1$sms%n\t%2$s",
                    String.valueOf(System.currentTimeMillis() - startTime),
                    result.toString()));
        }
        return result;
    }

    /**
     * equals and hashCode call methods on name directly, so name must be non-null; fromJson only
     * creates instances with a non-empty name.
     */
    public static final class FeatureValue {
        public String name;
        public String value;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && FeatureValue.class == o.getClass()) {
                FeatureValue that = (FeatureValue) o;
                if (!this.name.equals(that.name)) {
                    return false;
                }
                return this.value != null ? this.value.equals(that.value) : that.value == null;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int result = name.hashCode();
            // Computed as 31 * name hash + value hash, with 0 for a null value, matching equals so
            // that equal values hash alike.
            return 31 * result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return name + ":" + value;
        }
    }

    /**
     * Both fields are compared null-safely, so keys whose fields are null still match each other.
     */
    public static final class EventKey {
        public String layout;
        public String item;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && EventKey.class == o.getClass()) {
                EventKey that = (EventKey) o;
                if (this.layout != null ? !this.layout.equals(that.layout) : that.layout != null) {
                    return false;
                }
                return this.item != null ? this.item.equals(that.item) : that.item == null;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int result = layout != null ? layout.hashCode() : 0;
            return 31 * result + (item != null ? item.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return layout + "," + item;
        }
    }

    @Override
    public String toString() {
        return "FeatureResult{" +
                "abTest=" + abTest + ", events=" + events +
                '}';
    }
}
