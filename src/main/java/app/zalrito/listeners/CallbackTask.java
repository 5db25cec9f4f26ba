/*
 * Invokes a stored Action when run. For kind 1 the Action is invoked directly; for 0 and every
 * other value, it is first passed to NullChecks.checkParameter.
 */
package app.zalrito.listeners;

import checks.NullChecks;
import ks.Action;

public final class CallbackTask implements Runnable
{
    public final Action callback;

    public final int kind;

    public CallbackTask(Action action, int kind) {
        this.kind = kind;
        callback = action;
    }

    @Override
    public final void run()
    {
        switch (this.kind) {
            case 0:
                Action propagator = this.callback;
                NullChecks.checkParameter(propagator, "$tmp0");
                propagator.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            default:
                Action propagator0 = this.callback;
                NullChecks.checkParameter(propagator0, "$tmp0");
                propagator0.invoke();
        }
    }
}
