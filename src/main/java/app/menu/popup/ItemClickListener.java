/*
 * Passes a menu card's click to its item's listener, dropping any click within 200 ms of the last
 * accepted one; the timestamp is static in MenuView, so every card shares one throttle.
 */
package app.menu.popup;

import android.view.View;

import menu.MenuItem2;

public final class ItemClickListener implements View.OnClickListener {
    public final MenuItem2 item;

    public ItemClickListener(MenuItem2 item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // ignore clicks that follow the previous one within 200 ms
        if (System.currentTimeMillis() - MenuView.lastClickTime > 200) {
            MenuView.lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        if (item.getListener() != null) {
            item.getListener().onItemClick();
        }
    }
}
