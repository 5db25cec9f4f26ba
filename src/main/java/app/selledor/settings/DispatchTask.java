/*
 * A Runnable whose `kind` picks one of two actions. Kind 0 treats the target as a RecyclerView and
 * scrolls to `argument`. Any other kind treats the target as a PushMessageHandler and calls
 * checkByTrigger(argument), logging any exception instead of letting it propagate.
 */
package app.selledor.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.engine.Intrinsics;
import push.PushMessageHandler;
import util.Logger;

import java.util.Objects;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int argument;
    public final int kind;

    public DispatchTask(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final RecyclerView recyclerView = (RecyclerView) target;
                int position = argument;
                int initialState = SelleDorSettingsFragment.initialState;
                // Throws with the name "$rvTime" when the list is null.
                Intrinsics.checkNotNullParameter(recyclerView, "$rvTime");
                recyclerView.scrollToPosition(position);
                return;
            default:
                PushMessageHandler messageHandler = (PushMessageHandler) target;
                int messageIndex = argument;
                String tag = PushMessageHandler.TAG;
                Objects.requireNonNull(messageHandler);
                // The exception is logged inside a new Exception whose message is extended and
                // whose cause is the original, so the runnable returns normally.
                try {
                    messageHandler.checkByTrigger(messageIndex);
                } catch (Exception e) {
                    Logger.logException(new Exception(e.getMessage() + ", check saved msg error.", e));
                }
                return;
        }
    }
}
