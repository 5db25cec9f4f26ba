/*
 * Cancel button callback for the clear-typing-data dialog. It only asks the owning
 * SettingsFragment to dismiss that dialog and drop its reference.
 */
package sticker.store;

import androidx.annotation.NonNull;

import dialog.DialogButton;
import dialog.NeonDialog;

public final class ClearDataCancelListener implements NeonDialog.ButtonCallback {
    public final SettingsFragment fragment;

    public ClearDataCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull NeonDialog dialog, @NonNull DialogButton which) {
        fragment.dismissClearDialog();
    }
}
