package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * 监听 apk 安装/卸载, 维护本次运行中新装的包.
 */
public final class ApkMonitorReceiver extends BroadcastReceiver {

    public static final Set<String> installed = new HashSet<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null) {
            return;
        }
        synchronized (installed) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                installed.add(packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                installed.remove(packageName);
            }
        }
    }
}
