package com.smartcross.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用户解锁屏幕: 记录解锁次数和时间 (推送按解锁触发).
 */
public final class PresentReceiver extends BroadcastReceiver {

    public static final String PREFS = "present_receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            return;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt("present_count", sp.getInt("present_count", 0) + 1)
                .putLong("present_time", System.currentTimeMillis())
                .apply();
    }
}
