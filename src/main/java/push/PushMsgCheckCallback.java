package push;

import android.content.Context;

import com.android.billingclient.api.y_2;
import com.zalrara.modulesystem.workman.WorkMan;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import util.DateUtils;
import util.PrefUtils;

public final class PushMsgCheckCallback implements WorkMan.WorkSubmitCallback {

    public final PushMsgManager pushManager;

    public PushMsgCheckCallback(PushMsgManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void done(Object args) {
        final Context context = ((WeakReference<Context>) args).get();
        if (context == null) return;
        long shownTime = PrefUtils.getLong("push_msg_has_shown_time");
        // A push was already shown today
        boolean shownToday = shownTime != 0L && y_2.m(new Date(shownTime), new Date()) == 0;
        if (!shownToday) {
            List<PushMessage> messageList = PushMsgStore.getInstance().getMessages(7);
            boolean hasActiveMessage = false;
            if (messageList != null && messageList.size() != 0) {
                long now = System.currentTimeMillis();
                for (PushMessage message : messageList) {
                    long startTime = DateUtils.parseTime(message.startTime);
                    long endTime = DateUtils.parseTime(message.endTime);
                    if (now >= startTime && now <= endTime) {
                        hasActiveMessage = true;
                        break;
                    }
                }
            }
            if (!hasActiveMessage) {
                pushManager.repository.handleRequest();
            }
        }
    }

}
