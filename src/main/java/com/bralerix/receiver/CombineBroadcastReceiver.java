package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 合并的广播接收: 表情字体设置, 网络变化, 本应用的自定义广播.
 */
public final class CombineBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_EMOJI_FONT_SETTING = "android.intent.qisi.action.EMOJI_FONT_SETTING";

    public static volatile boolean networkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            networkAvailable = info != null && info.isConnected();
        } else if (ACTION_EMOJI_FONT_SETTING.equals(action)) {
            context.getSharedPreferences("emoji_font_setting", Context.MODE_PRIVATE).edit()
                    .putString("emoji_font", intent.getStringExtra("emoji_font"))
                    .apply();
        }
    }
}
