package app.notification;

import android.content.SharedPreferences;

import java.util.List;

/**
 * 推送相关配置变化的监听者列表, App 启动时创建.
 */
public final class PreferenceWatcher {

    public static List<SharedPreferences.OnSharedPreferenceChangeListener> listeners;
}
