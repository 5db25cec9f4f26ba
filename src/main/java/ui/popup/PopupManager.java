/*
 * Shared registry of popups: show builds a popup once and registers it, then only reshows it while
 * it stays registered.
 */
package ui.popup;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupManager {
    public static PopupManager instance = new PopupManager();
    public ArrayList popups = new ArrayList();

    public final void dismissAll() {
        if (this.popups == null || this.popups.size() <= 0) {
            return;
        }
        // Iterates a copy because each BasePopup.dismiss removes itself from popups, which would
        // break iteration over the live list.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.popups);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BasePopup basePopup = (BasePopup) it.next();
            if (basePopup != null) {
                basePopup.dismiss();
            }
        }
        arrayList.clear();
        this.popups.clear();
    }

    public final void show(View view, BasePopup basePopup) {
        if (view != null) {
            if (this.popups.contains(basePopup)) {
                // Already registered: shown again only if its window is missing or hidden, without
                // rebuilding it.
                if (!(basePopup.popup == null ? false : basePopup.popup.isShowing())) {
                    basePopup.showAt(view);
                }
            } else {
                basePopup.createView(view.getContext());
                basePopup.showAt(view);
                this.popups.add(basePopup);
            }
        }
    }
}
