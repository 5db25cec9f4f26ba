/*
 * A trigger cycling one integer stored through PrefUtils under the key held in state: advance
 * steps it 0, 1, 2, 0, and shouldShow is true only at 0.
 */
package app.frequency;

import android.content.Context;

import util.PrefUtils;

import trigger.AbstractTrigger;

public final class AppearTwoTimesRule extends AbstractTrigger {
    public String state = "appear_once two_times";

    public AppearTwoTimesRule(Context context) {
        super(1);
    }

    @Override
    public void advance() {
        int n = PrefUtils.getInt(state, 0);
        // From an empty key, shouldShow gives true, false, false, true across three advances; a
        // stored -1 also goes back to 0.
        if (n != -1 && n != 2) {
            n++;
        } else {
            n = 0;
        }
        PrefUtils.putInt(state, n);
    }

    @Override
    public boolean shouldShow() {
        int n = PrefUtils.getInt(state, 0);
        return n == 0;
    }

    @Override
    public void reset() {
        PrefUtils.remove(state);
    }
}
