package com.android.billingclient.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers of the app (R8-merged; not Play Billing code).
 */
public final class StringUtils {

    /** The result of the last successful string task (see app.billing.TaskResultListener). */
    public static String lastTaskResult;

    private StringUtils() {
    }

    /** Whether the network is up, so that an online page can be opened. */
    public static boolean isEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the text [resId] briefly. */
    public static void showToast(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
