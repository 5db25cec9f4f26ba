package core;

import android.content.Context;

import org.json.JSONObject;

/**
 * 核心统计配置: 持有读写计数用的应用上下文.
 */
public final class CoreConfig {

    public static final CoreConfig instance = new CoreConfig();

    public Context context;

    /** Upload strategy of the core statistics, as the server sends it (null until then). */
    public JSONObject config;
}
