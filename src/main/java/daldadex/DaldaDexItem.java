/*
 * Base binder that accepts any bind data but forwards only DaldaDexModel instances to bindModel;
 * other data is silently dropped.
 */
package daldadex;

import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import app.view.holder.ItemBinder;

public abstract class DaldaDexItem extends ItemBinder {

    @Override
    public final void bind(Object data) {
        if (data instanceof DaldaDexModel) {
            bindModel((DaldaDexModel) data);
        }
    }

    public abstract void bindModel(DaldaDexModel model);
}
