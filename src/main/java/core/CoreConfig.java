package core;

import android.content.Context;

import org.json.JSONObject;

/**
 * 核心统计配置: 持有读写计数用的应用上下文.
 */
public final class CoreConfig {

    public static final CoreConfig instance = new CoreConfig();

    /** The counters summed into one core record (saved in META_INFO). */
    public static final String[] COUNT_KEYS = {"core_count_emoji_click", "core_count_key_stroke",
            "core_count_notification_click", "core_count_theme_icon_click"};

    public Context context;

    /** Upload strategy of the core statistics, as the server sends it (null until then). */
    public JSONObject config;

    public boolean enabled = true;

    /** Milliseconds between two core uploads. */
    public long interval = 86400000L;

    /** Counts not yet added to the saved ones. */
    public int emojiClickCount;
    public int keyStrokeCount;

    public void update(Context context, JSONObject json) {
        enabled = json.optInt("upload", enabled ? 1 : 0) == 1;
        interval = json.optLong("interval", interval);
        int net = json.optInt("net", 0);
        try {
            config = new JSONObject().put("net", net);
        } catch (Exception ignored) {
        }
        context.getSharedPreferences("CORE_INFO", 0).edit().putBoolean("core_switch", enabled)
                .putLong("core_interval", interval).putInt("core_env_net", net).apply();
    }
}
