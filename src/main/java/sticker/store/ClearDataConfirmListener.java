/*
 * Confirm button callback for the clear-typing-data dialog: it shows the success toast, then has
 * the owning SettingsFragment close the dialog.
 */
package sticker.store;

import androidx.annotation.NonNull;

import app.keyboard.draw.InputViewUtils;
import com.ikeyboard.theme.zombie.skull.R;
import dialog.DialogButton;
import dialog.NeonDialog;

public final class ClearDataConfirmListener implements NeonDialog.ButtonCallback {
    public final SettingsFragment fragment;

    public ClearDataConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull NeonDialog dialog, @NonNull DialogButton which) {
        InputViewUtils.showToastRes(R.string.clear_data_success);
        // dismissClearDialog also sets the fragment's dialog field to null, so the next click on
        // the preference builds a fresh dialog.
        fragment.dismissClearDialog();
    }
}
