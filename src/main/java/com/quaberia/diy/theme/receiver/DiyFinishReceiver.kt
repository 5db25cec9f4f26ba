/*
 * Calls the subclass hook onDiyFinish only for broadcasts whose action is action_finish_diy_event;
 * a null intent or any other action is ignored.
 */
package com.quaberia.diy.theme.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class DiyFinishReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context?, intent: Intent?) {
        if(intent?.action == "action_finish_diy_event") {
            onDiyFinish()
        }
    }

    abstract fun onDiyFinish()
}
