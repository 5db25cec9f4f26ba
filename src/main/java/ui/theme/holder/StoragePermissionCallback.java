/*
 * Dialog button callback that asks the holder's ButtonStyleFragment for WRITE_EXTERNAL_STORAGE
 * with request code 4, the same code ThemeButtonViewHolder uses when it asks directly.
 */
package ui.theme.holder;

import androidx.annotation.NonNull;

import dialog.DialogButton;
import dialog.NeonDialog;

public final class StoragePermissionCallback implements NeonDialog.ClickCallback {
    public final ThemeButtonViewHolder holder;

    public StoragePermissionCallback(ThemeButtonViewHolder holderType) {
        this.holder = holderType;
    }

    @Override
    public final void onClick(@NonNull NeonDialog neonDialog, @NonNull DialogButton button) {
        this.holder.themeSource.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
    }
}
