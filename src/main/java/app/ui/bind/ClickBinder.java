/*
 * Binding attaches one animated click listener, created once in the constructor, to the binder's
 * current view, so every bound model shares that handler; unbinding leaves it attached.
 */
package app.ui.bind;

import android.view.View;

import app.view.holder.ItemBinder;

public final class ClickBinder extends ItemBinder {
    public AnimatedClickListener clickHandler;

    @Override
    public final void bind(Object model) {
        viewTarget.current.setOnClickListener(clickHandler);
    }

    @Override
    public final void unbind() { }

    public ClickBinder(View.OnClickListener listener) {

        clickHandler = new AnimatedClickListener(listener);
    }
}
