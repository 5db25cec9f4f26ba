/*
 * Routes a dialog's dismissal to one of two receivers chosen by an integer kind fixed at
 * construction: kind 0 resumes the web page activity's time manager, and any other kind hands the
 * dialog to the dismiss handler's static method.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.bralerix.ui.PartnerWebPageActivity;

import dialogs.DialogDismissHandler;

/**
 * Listens to a dialog's dismissal and, depending on the kind, notifies the
 * PartnerWebPageActivity or the DialogDismissHandler
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Selects the branch in onDismiss; target must be of the type that branch casts to, or the
     * cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                PartnerWebPageActivity partnerWebPageActivity = (PartnerWebPageActivity)target;
                partnerWebPageActivity.getTimeManager().setPaused(false);
                break;
            }
            default: {
                DialogDismissHandler.handleDismiss((DialogDismissHandler)target,dialog);
            }
        }
    }
}
