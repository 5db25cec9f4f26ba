/*
 * PopupWindow that calls an optional listener before every dismiss and declines to show against a
 * view with no window token.
 */
package ui.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class CustomPopupWindow extends PopupWindow {
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public final void dismiss() {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public final void showAtLocation(View view, int gravity, int x, int y) {
        // A detached view has no token to attach the popup window to, so the call is dropped
        // silently.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        super.showAtLocation(view, gravity, x, y);
    }

    public CustomPopupWindow(View view, int width, int height) {
        super(view, width, height);
    }
}
