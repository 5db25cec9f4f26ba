package app.view.holder;

import android.util.SparseArray;
import android.view.View;

import widget.ViewHolder;

/**
 * Binds groups of {@link ItemBinder}s to views found under one root view.
 */
public final class ViewHolderGroup {
    public View view;

    public SparseArray<BindingList> groups;
    public ViewHolder viewTarget;

    public ViewHolderGroup(View view) {
        this.view = view;
        this.viewTarget = new ViewHolder(view);
        groups = new SparseArray<>();
    }

    /**
     * add item binder for the view with the given id
     *
     * @param id     view id, or 0 for the root view
     * @param binder ignored when null
     */
    public ViewHolderGroup add(int id, ItemBinder binder) {
        if (binder != null) {
            if (id == 0) {
                binder.view = viewTarget.root;
                binder.viewTarget = new ViewHolder(viewTarget.root);
            } else {
                View viewHolder = viewTarget.findCachedView(id);
                viewTarget.current = viewHolder;
                binder.view = viewHolder;
                binder.viewTarget = new ViewHolder(viewHolder);
            }
            BindingList bindingList = groups.get(id);
            if (bindingList == null) {
                groups.put(id, new BindingList(binder));
            } else {
                bindingList.items.add(binder);
            }
        }
        return this;
    }

    public void bindAll(Object obj) {
        for (int i = 0; i < groups.size(); i++) {
            BindingList group = groups.valueAt(i);
            for (ItemBinder binder : group.items) {
                binder.bind(obj);
            }
        }
    }

    public void unbindAll() {
        for (int i = 0; i < groups.size(); i++) {
            BindingList group = groups.valueAt(i);
            for (ItemBinder binder : group.items) {
                binder.unbind();
            }
        }
    }
}
