package ads;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 广告 SDK 初始化 (每个进程一次) 和隐私同意状态.
 */
public final class AdsInitializer {

    public static boolean privacyAgreed;
    public static volatile boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        privacyAgreed = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAgree", false);
    }
}
