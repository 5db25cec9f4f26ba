package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用安装/卸载监听: 记录最近一次安装或卸载的包名.
 */
public final class PackageInstallReceiver extends BroadcastReceiver {

    public static final String PREFS = "package_install";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null) {
            return;
        }
        String key = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? "last_installed" : "last_removed";
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, packageName).apply();
    }
}
