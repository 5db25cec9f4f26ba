package com.smartcross.app.pushmsg;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralerix.ui.push.PushActivity;

/**
 * 交叉推广通知的点击 (action_notify): 收起通知, 打开推广落地页 {@link PushActivity}.
 */
public final class PushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"action_notify".equals(intent.getAction())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(intent.getIntExtra("NOTICE_ID", 0));
        }
        Intent landing = new Intent(context, PushActivity.class);
        landing.putExtras(intent);
        landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(landing);
    }
}
