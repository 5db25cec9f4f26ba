/*
 * Dialog callback wrapper that dismisses the dialog first and then passes the same dialog and
 * action on, so the wrapped callback always sees a dismissed dialog.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import app.ui.dialog.DialogAction;
import app.ui.dialog.NeonDialog;

public final class DismissThenCallback implements NeonDialog.Callback {
    public final NeonDialog.Callback callback;

    public DismissThenCallback(NeonDialog.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction(@NonNull NeonDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
        // callback must be non-null, or this throws after the dismissal.
        callback.onAction(dialog, action);
    }
}
