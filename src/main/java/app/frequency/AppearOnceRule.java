/*
 * A trigger that alternates on one integer stored through PrefUtils under the key held in state:
 * shouldShow reads it, advance moves it and reset removes it.
 */
package app.frequency;

import android.content.Context;

import util.PrefUtils;

import trigger.AbstractTrigger;

public final class AppearOnceRule extends AbstractTrigger {
    public String state = "appear_once other_time";

    public AppearOnceRule(Context context) {
        super(1);
    }

    @Override
    public void advance() {
        int n = PrefUtils.getInt(state, 0);
        // A stored 0 becomes 1 and anything of 1 or more becomes 0, so from an empty key
        // shouldShow gives true, false, true across advances.
        if (n < 1) {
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
