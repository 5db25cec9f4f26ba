// Stand-in for Firebase Remote Config: fetch reads the values from the Remote Config server (the replacement
// server at api.base.url, path /v1/remoteconfig/fetch), activate makes them current; the values answer
// over the in-app defaults (the XML map or Map the app sets). Fetched and active values belong to the
// running application, as they belong to an installation.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private Map<String, String> fetched;
    private Context installation;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) defaults.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Cannot read the defaults XML", e);
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof byte[]) defaults.put(entry.getKey(), new String((byte[]) v));
            else if (v != null) defaults.put(entry.getKey(), v.toString());
        }
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getInfo() {
        return settings;
    }

    /** A new application (a new installation) starts with nothing fetched or active. */
    private synchronized void bind() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        if (installation != app) {
            installation = app;
            fetched = null;
            active.clear();
        }
    }

    /** Fetches the values from the server (on the calling thread); they answer once activated. */
    public Task<Void> fetch() {
        bind();
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.base.url",
                    "https://firebaseremoteconfig.googleapis.com") + "/v1/remoteconfig/fetch").openConnection();
            http.setConnectTimeout(5000);
            http.setReadTimeout(10000);
            String body;
            try (InputStream in = http.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                http.disconnect();
            }
            JSONObject entries = new JSONObject(body).getJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, entries.getString(key));
            }
            synchronized (this) {
                fetched = values;
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "Fetch failed", e);
            return Tasks.forException(e);
        }
    }

    /** Makes the fetched values current: true when they changed anything. */
    public synchronized Task<Boolean> activate() {
        bind();
        if (fetched == null || fetched.equals(active)) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(Runnable::run, unused -> activate());
    }

    public String getString(String key) {
        bind();
        String v = active.get(key);
        if (v == null) v = defaults.get(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public boolean getBoolean(String key) {
        String v = getString(key);
        if (v.isEmpty()) return DEFAULT_VALUE_FOR_BOOLEAN;
        v = v.trim().toLowerCase();
        return v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }
}
