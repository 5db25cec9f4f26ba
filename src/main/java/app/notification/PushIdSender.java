package app.notification;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 注册推送: 生成并保存本机推送 id, 记录注册动作与时间.
 */
public final class PushIdSender implements Runnable {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final String PREFS = "push_id_prefs";

    public final Application application;
    public final String action;

    public PushIdSender(Application application, String action) {
        this.application = application;
        this.action = action;
    }

    public static String getPushId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("push_id", null);
    }

    @Override
    public void run() {
        SharedPreferences sp = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String pushId = sp.getString("push_id", null);
        SharedPreferences.Editor editor = sp.edit();
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
            editor.putString("push_id", pushId);
        }
        editor.putString("push_id_action", action);
        editor.putLong("push_id_time", System.currentTimeMillis());
        editor.commit();
    }
}
