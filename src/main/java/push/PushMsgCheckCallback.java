/*
 * Runs when a WorkMan job is submitted and may ask the repository chain to dispatch. It does
 * nothing if the context is gone or a push was already shown today. It also skips the dispatch
 * when a stored message with trigger condition 7 is inside its start and end time.
 */
package push;

import android.content.Context;

import com.android.billingclient.api.ViewUtils;
import com.zalrara.modulesystem.workman.WorkMan;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import app.agent.AppStartup;
import util.PrefUtils;

public final class PushMsgCheckCallback implements WorkMan.WorkSubmitCallback {

    public final PushMsgManager pushManager;

    public PushMsgCheckCallback(PushMsgManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void done(Object args) {
        // args must be a WeakReference to a Context; anything else fails this cast.
        final Context context = ((WeakReference<Context>) args).get();
        if (context == null) return;
        long shownTime = PrefUtils.getLong("push_msg_has_shown_time");
        // A push was already shown today
        boolean shownToday = shownTime != 0L && ViewUtils.daysBetween(new Date(shownTime), new Date()) == 0;
        if (!shownToday) {
            List<PushMessage> messageList = PushMsgDao.getInstance().getByTrigCondition(7);
            boolean hasActiveMessage = false;
            if (messageList != null && messageList.size() != 0) {
                long now = System.currentTimeMillis();
                for (PushMessage message : messageList) {
                    long startTime = AppStartup.parseDate(message.startTime);
                    long endTime = AppStartup.parseDate(message.endTime);
                    // Both bounds are inclusive: a start of 100, an end of 200 and a current time
                    // of 200 counts as active.
                    if (now >= startTime && now <= endTime) {
                        hasActiveMessage = true;
                        break;
                    }
                }
            }
            if (!hasActiveMessage) {
                pushManager.repository.dispatch();
            }
        }
    }

}
