/*
 * Idle handler that calls the wrapped action's invoke once the message queue has no pending
 * messages.
 */
package app.util.click;

import android.os.MessageQueue;

import ks.a_2;

public final class IdleAction implements MessageQueue.IdleHandler {
    public final a_2 action;

    public IdleAction(a_2 action) {
        this.action = action;
    }

    public final boolean queueIdle() {
        a_2 action = this.action;
        action.invoke();
        // Returning false tells MessageQueue to remove this handler, so the action runs only once
        // per registration.
        return false;
    }
}
