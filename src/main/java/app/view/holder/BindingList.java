/*
 * Holds a list of item binders, starting with the single binder passed in.
 */
package app.view.holder;

import java.util.ArrayList;

public final class BindingList {
    public ArrayList<ItemBinder> items;

    public BindingList(ItemBinder binder) {
        items = new ArrayList<>();
        items.add(binder);
    }
}
