/*
 * Cancel listener for the rate dialog that takes no action on cancel.
 */
package app.ui.rate;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) { }
}
