/*
 * Handles a click in the storage-permission rationale dialog: any button press requests
 * write-external-storage through the adapter's permission fragment, with request code 148.
 */
package app.diy;

import android.Manifest;

import androidx.annotation.NonNull;
import dialog.DialogButton;
import dialog.NeonDialog;

public final class PermissionRationaleCallback implements NeonDialog.ClickCallback {

    public final ButtonEffectAdapter owner;

    @Override
    public final void onClick(@NonNull NeonDialog  dialog, @NonNull DialogButton button) {
        owner.permissionFragment.requestPermissions(
            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            148);
    }

    public PermissionRationaleCallback(ButtonEffectAdapter owner) {
        this.owner = owner;
    }
}
