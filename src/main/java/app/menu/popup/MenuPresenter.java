/*
 * Builds the popup menu. createMenu makes a new MenuView and gets its items from a
 * MenuItemProvider. The provider is built from the first menu's pop container and reused by this
 * presenter afterwards. The items are then copied into the view's adapter and laid out in a grid
 * of 4 columns, or 6 when the wide layout setting is on. The presenter holds the view only through
 * a WeakReference, so it does not keep a closed menu alive.
 */
package app.menu.popup;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.startup.AppSettings;

import provider.MenuItemProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import menu.MenuItem2;

/**
 * Menu presenter for show the menu ui
 */
public final class MenuPresenter {

    public WeakReference<MenuView> menuRef;
    public MenuListener listener;
    public MenuItemProvider helper;

    public final MenuView createMenu(Context context, ViewGroup container) {
        MenuView menu = new MenuView(context, container);
        if (helper == null) {
            helper = new MenuItemProvider(menu.getPopContainer());
        }
        ArrayList<MenuItem2> items = helper.getItems(context);
        // A MenuView built by its constructor has no adapter yet, so this branch creates the
        // adapter and the grid layout for it.
        if (menu.adapter == null) {
            menu.items = items;
            MenuView.MenuAdapter adapter;
            int spanCount = AppSettings.isWideLayout() ? 6 : 4;
            adapter = new MenuView.MenuAdapter(menu.inflater, menu.container);
            menu.adapter = adapter;
            // The adapter keeps its own copy of the items, separate from menu.items, so later
            // changes must go to adapter.items and be notified.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(menu.getContext(),
                    spanCount);
            // Every item takes one span, so a 4-column grid shows 4 items per row.
            gridLayoutManager.setSpanSizeLookup(new SingleSpanLookup());
            menu.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            MenuView.MenuAdapter menuAdapter = menu.adapter;
            menuAdapter.items.clear();
            menuAdapter.items.addAll(items);
            menuAdapter.notifyDataSetChanged();

        }
        menu.setMenuListener(listener);
        menuRef = new WeakReference<>(menu);
        return menu;
    }

    public interface MenuListener {

    }
}
