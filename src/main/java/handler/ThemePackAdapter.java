package handler;

import android.content.Context;

/**
 * 推送消息处理者, 由 App 注册到 PushManagerHost.handlers.
 */
public final class ThemePackAdapter {

    public final Context context;

    public ThemePackAdapter(Context context) {
        this.context = context;
    }
}
