/*
 * Chain link that asks PushMsgManager for a push once per day and records the outcome in
 * preferences: status 1 after success, 2 after an error, each with the time it arrived. shouldRun
 * reads that record to set finished and decide whether dispatch forwards to the next link. request
 * starts a pull only while the stored status is 0. It is built with no next link, so forwarding
 * ends the chain.
 */
package app.schedule;

import android.content.Context;

import com.android.billingclient.api.ViewUtils;

import push.PushMsgManager;

import util.PrefUtils;

import java.util.Date;

public final class Clock10RequestHandler extends RequestChainHandler {
    /**
     * True from the start of a pull until either callback runs. shouldRun copies it into finished,
     * so a pull still in flight is not started twice.
     */
    public boolean pending;

    public Clock10RequestHandler(Context context) {
        super(null);
    }

    @Override // app.schedule.RequestChainHandler
    public final boolean shouldRun() {
        // Worked cases when daysBetween from the stored time to now is not positive. Status 1 sets
        // finished and returns false, so dispatch stops. Status 2 returns true, and dispatch ends
        // because next is null. Status 0 mirrors pending. A zero or older timestamp falls through
        // below.
        long g = PrefUtils.getLong("request_finished_10_clock_time");
        if (g != 0 && ViewUtils.daysBetween(new Date(g), new Date()) <= 0) {
            int intValue = PrefUtils.getInt("reqeust_finished_10_clock", 0);
            if (intValue == 0) {
                this.finished = this.pending;
                return false;
            } else if (intValue != 1) {
                this.finished = false;
                return true;
            } else {
                this.finished = true;
                return false;
            }
        }
        // With no record for the current period, the status resets to 0 and finished to false, so
        // dispatch goes on to call request.
        PrefUtils.putInt("reqeust_finished_10_clock", 0);
        this.finished = false;
        return false;
    }

    @Override // app.schedule.RequestChainHandler
    public final void request() {
        // pending is set before the call, so a shouldRun that runs before a callback reports
        // finished and does not trigger a second pull.
        if (PrefUtils.getInt("reqeust_finished_10_clock", 0) == 0) {
            this.pending = true;
            PushMsgManager.PushMsgManagerHolder.instance.requestPush(new PushMsgManager.PullCallback() {
                @Override // push.PushMsgManager.PullCallback
                public final void onError() {
                    Clock10RequestHandler.this.pending = false;
                    PrefUtils.putInt("reqeust_finished_10_clock", 2);
                    PrefUtils.putLong("request_finished_10_clock_time", System.currentTimeMillis());
                }

                @Override // push.PushMsgManager.PullCallback
                public final void onSuccess() {
                    Clock10RequestHandler.this.pending = false;
                    PrefUtils.putInt("reqeust_finished_10_clock", 1);
                    PrefUtils.putLong("request_finished_10_clock_time", System.currentTimeMillis());
                }
            });
        }
    }
}
