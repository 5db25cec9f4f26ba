package com.kikatech.theme.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * 主题包安装/卸载监听: 记录已安装的主题包.
 */
public final class PackageReceiver extends BroadcastReceiver {

    public static final String PREFS = "theme_packages";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null || !packageName.contains(".theme.")) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            sp.edit().putLong(packageName, System.currentTimeMillis()).apply();
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            sp.edit().remove(packageName).apply();
        }
    }
}
