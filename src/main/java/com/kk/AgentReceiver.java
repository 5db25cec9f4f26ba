package com.kk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.StatManager;

/** Sends the cached statistics when the network comes back. */
public final class AgentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StatManager.isInitialized()) {
            StatManager manager = StatManager.getInstance(context.getApplicationContext());
            manager.flush("operate", "cmd_from_net_changed");
            manager.flush("word", "cmd_from_net_changed");
        }
    }
}
