package handler;

import android.content.Context;

/**
 * 推送消息处理者, 由 App 注册到 PushManagerHost.handlers.
 */
public final class DiyBgViewModel {

    public final Context context;

    /** The height of the system navigation bar (0 when the system has none). */
    public static int getNavigationBarHeight(Context context) {
        android.content.res.Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public DiyBgViewModel(Context context) {
        this.context = context;
    }
}
