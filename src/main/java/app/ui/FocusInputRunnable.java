/*
 * Runnable that focuses a dialog's input view and only then asks the system to show the soft
 * keyboard for it, passing flag 1, which is SHOW_IMPLICIT.
 */
package app.ui;

import android.view.inputmethod.InputMethodManager;

import j.InputDialog;
import j.InputDialog.InputDialogBuilder;

public final class FocusInputRunnable implements Runnable {
    public final InputDialog host;
    public final InputDialogBuilder callback;

    @Override
    public final void run() {
        this.host.inputView.requestFocus();
        InputMethodManager ime = (InputMethodManager) this.callback.context.getSystemService("input_method");
        if (ime != null) {
            ime.showSoftInput(this.host.inputView, 1);
        }
    }

    public FocusInputRunnable(InputDialog dialog, InputDialogBuilder builder) {
        this.host = dialog;
        this.callback = builder;}
}
