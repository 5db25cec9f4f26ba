/*
 * Key listener attached to the rate dialog. It returns false for every key, so the dialog's
 * default key handling, including back, still runs.
 */
package app.ui.rate;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final RateDialog rateDialog;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // releasing the back key triggers nothing here
        }
        return false;
    }

    public BackKeyListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }
}
