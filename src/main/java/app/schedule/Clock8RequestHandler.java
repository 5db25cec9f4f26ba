/*
 * Same once-per-day push pull as the ten-o'clock handler, using the 8-clock preference keys and a
 * next link supplied by the caller. After a recorded error, it keeps itself finished for 7200000
 * ms (two hours). Once that window has passed, it returns true so dispatch forwards to the next
 * link, but only while daysBetween from the end of the window to now is not positive; otherwise it
 * stays finished.
 */
package app.schedule;

import android.content.Context;

import com.android.billingclient.api.ViewUtils;

import push.PushMsgManager;

import util.PrefUtils;

import java.util.Date;

public final class Clock8RequestHandler extends RequestChainHandler {
    public boolean pending;

    public Clock8RequestHandler(Context context, RequestChainHandler requestChainHandler) {
        super(requestChainHandler);
    }

    @Override // app.schedule.RequestChainHandler
    public final boolean shouldRun() {
        long g = PrefUtils.getLong("request_finished_8_clock_time");
        // Example: an error stored at 08:00 and checked at 09:00 is 3600000 ms old, under 7200000,
        // so finished is set and false is returned; nothing runs.
        if (g != 0 && ViewUtils.daysBetween(new Date(g), new Date()) <= 0) {
            int intValue = PrefUtils.getInt("reqeust_finished_8_clock", 0);
            if (intValue == 0) {
                this.finished = this.pending;
                return false;
            } else if (intValue == 1) {
                this.finished = true;
                return false;
            } else if (System.currentTimeMillis() - g < 7200000) {
                this.finished = true;
                return false;
            } else if (ViewUtils.daysBetween(new Date(g + 7200000), new Date()) > 0) {
                this.finished = true;
                return false;
            } else {
                // finished is left as it was on this path; dispatch ignores it because shouldRun
                // returned true.
                return true;
            }
        }
        // A zero or out-of-period timestamp clears the status to 0 so that request may pull again.
        PrefUtils.putInt("reqeust_finished_8_clock", 0);
        this.finished = false;
        return false;
    }

    @Override // app.schedule.RequestChainHandler
    public final void request() {
        // Only status 0 starts a pull, so after an error this link does not request again until
        // shouldRun resets the status to 0.
        if (PrefUtils.getInt("reqeust_finished_8_clock", 0) == 0) {
            this.pending = true;
            PushMsgManager.PushMsgManagerHolder.instance.requestPush(new PushMsgManager.PullCallback() {
                @Override // push.PushMsgManager.PullCallback
                public final void onError() {
                    Clock8RequestHandler.this.pending = false;
                    PrefUtils.putInt("reqeust_finished_8_clock", 2);
                    PrefUtils.putLong("request_finished_8_clock_time", System.currentTimeMillis());
                }

                @Override // push.PushMsgManager.PullCallback
                public final void onSuccess() {
                    Clock8RequestHandler.this.pending = false;
                    PrefUtils.putInt("reqeust_finished_8_clock", 1);
                    PrefUtils.putLong("request_finished_8_clock_time", System.currentTimeMillis());
                }
            });
        }
    }
}
