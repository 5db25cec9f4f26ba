/*
 * Requests the storage read and write permissions for the album-selection activity as soon as the
 * dialog this is attached to is dismissed, however the dialog was closed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.bralerix.ui.Sticker2SelectAlbumActivity;

public final class AlbumDismissPermissionRequest implements DialogInterface.OnDismissListener {
    public final Sticker2SelectAlbumActivity activity;

    public AlbumDismissPermissionRequest(Sticker2SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The grant result arrives later, asynchronously, in the activity's permission-result
        // callback, tagged with request code 100.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
    }
}
