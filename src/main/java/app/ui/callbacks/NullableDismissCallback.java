/*
 * Dialog callback that always dismisses the dialog; because nextCallback is fixed to null, nothing
 * is forwarded after the dismissal.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import app.ui.dialog.DialogAction;
import app.ui.dialog.NeonDialog;

public final class NullableDismissCallback implements NeonDialog.Callback {
    public final NeonDialog.Callback nextCallback = null;

    @Override
    public final void onAction(@NonNull NeonDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
        if (nextCallback != null) {
            nextCallback.onAction(dialog, action);
        }
    }
}
