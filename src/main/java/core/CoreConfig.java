package core;

import android.content.Context;

/**
 * 核心统计配置: 持有读写计数用的应用上下文.
 */
public final class CoreConfig {

    public static final CoreConfig instance = new CoreConfig();

    public Context context;
}
