/*
 * Base for popups tracked by PopupManager; subclasses build the window in createView and display
 * it in showAt.
 */
package ui.popup;

import android.content.Context;
import android.view.View;

public abstract class BasePopup {
    public CustomPopupWindow popup;

    public abstract void createView(Context context);

    public void dismiss() {
        if (this.popup != null && this.popup.isShowing()) {
            // Failures are only logged so the popup is still unregistered and released.
            try {
                this.popup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PopupManager.instance.popups.remove(this);
        this.popup = null;
    }

    public abstract void showAt(View view);
}
