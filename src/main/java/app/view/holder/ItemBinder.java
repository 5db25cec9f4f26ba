package app.view.holder;

import android.view.View;

import widget.ViewHolder;

/**
 * binder for data of a single view
 */
public abstract class ItemBinder {
    public View view;
    public ViewHolder viewTarget;

    public abstract void bind(Object item);

    public abstract void unbind();
}
