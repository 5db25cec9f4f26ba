package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 主题相关的配置信息, App 启动时初始化.
 */
public final class ThemeHelper {

    public static ThemeHelper sInstance;

    public final Context context;
    public final SharedPreferences prefs;

    public ThemeHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }
}
