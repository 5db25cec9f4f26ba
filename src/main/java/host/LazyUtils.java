package host;

import android.content.SharedPreferences;

/**
 * 主题宿主的共享配置 ("themes_app_host"), 由 App 启动时设置.
 */
public final class LazyUtils {

    public static SharedPreferences hostPrefs;
}
