package com.bralerix.datacollect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.PrefUtils;

/** Keeps the Play install referrer locally ("install_referrer"). */
public final class ReferrerReceiver extends BroadcastReceiver {

    /** The referrer received in this process, null before. */
    public static String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            ReferrerReceiver.referrer = referrer;
            PrefUtils.putString("install_referrer", referrer);
        }
    }
}
