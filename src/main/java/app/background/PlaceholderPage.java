/*
 * A binder whose bind and unbind both do nothing, with no menu-listener code of its own.
 */
package app.background;

import app.menu.popup.MenuPresenter;
import app.view.holder.ItemBinder;

public final class PlaceholderPage extends ItemBinder implements MenuPresenter.MenuListener {
    @Override
    public final void bind(Object obj) {
    }

    @Override
    public final void unbind() {
    }
}
