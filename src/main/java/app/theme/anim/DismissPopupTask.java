/*
 * Runnable that dismisses the owning animator's popup when run, and does nothing if the popup is
 * null or no longer showing, so running it after the popup has closed has no effect.
 */
package app.theme.anim;

import android.widget.PopupWindow;

public final class DismissPopupTask implements Runnable {
    public final ThemeIconAnimator owner;

    public DismissPopupTask(ThemeIconAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupWindow popupWindow = owner.popup;
        if (popupWindow != null && popupWindow.isShowing()) {
            owner.popup.dismiss();
        }
    }
}
