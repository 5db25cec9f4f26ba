package app.config;

import android.content.Context;

import org.json.JSONObject;

/**
 * Upload strategy of one statistics kind as the server sends it ("upload" 1/0, "interval",
 * "net" 1 = Wi-Fi only), kept in META_INFO under the kind's keys for the next start.
 */
public class StatConfig {

    public final String kind;

    /** The network rule ({"net": n}), null until known. */
    public JSONObject config;

    public boolean enabled = true;

    public int interval;

    public StatConfig(String kind, int interval) {
        this.kind = kind;
        this.interval = interval;
    }

    public void update(Context context, JSONObject json) {
        enabled = json.optInt("upload", enabled ? 1 : 0) == 1;
        interval = json.optInt("interval", interval);
        int net = json.optInt("net", 0);
        try {
            config = new JSONObject().put("net", net);
        } catch (Exception ignored) {
        }
        context.getSharedPreferences("META_INFO", 0).edit().putBoolean(kind + "_switch", enabled)
                .putInt(kind + "_interval", interval).putInt(kind + "_env_net", net).apply();
    }
}
