/*
 * A trigger whose shouldShow always returns true, while advance and reset keep no state, so
 * calling them never changes that answer.
 */
package app.frequency;

import android.content.Context;

import trigger.AbstractTrigger;

public final class AlwaysTrigger extends AbstractTrigger {
    public AlwaysTrigger(Context context) {
        super(1);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public void advance() {
    }
}
