/*
 * On any click, calls reloadInput and then clearPending on the shared InputManager instance, in
 * that order.
 */
package app.search;

import android.view.View;

import app.input2.InputManager;

public final class ManagerClickListener implements View.OnClickListener {
    public final SearchView2 owner;
    public ManagerClickListener(SearchView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        InputManager manager = InputManager.instance;
        manager.reloadInput();
        manager.clearPending();
    }
}
