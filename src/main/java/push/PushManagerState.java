package push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送模块的运行状态: 是否已初始化, 应用上下文, 本地存储, 应用是否在后台.
 */
public final class PushManagerState {

    public boolean initialized;
    public Context context;
    public SharedPreferences store;
    public volatile boolean isBackground = true;

    public static final class Holder {
        public static final PushManagerState INSTANCE = new PushManagerState();
    }
}
