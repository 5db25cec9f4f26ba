package dialogs;

import android.content.DialogInterface;

/** Reacts to a dialog going away. */
public interface DialogDismissHandler {
    void onDialogDismissed(DialogInterface dialog);

    static void handleDismiss(DialogDismissHandler handler, DialogInterface dialog) {
        handler.onDialogDismissed(dialog);
    }
}
