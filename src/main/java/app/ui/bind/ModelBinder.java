/*
 * Routes a bound model by the kind fixed at construction. Kind 0 passes only FunItemModel
 * instances to bindFunItem and silently skips any other object. Every other kind casts the model
 * to EntryModel for bindEntry, and that cast throws ClassCastException if the model is anything
 * else.
 */
package app.ui.bind;

import app.view.holder.ItemBinder;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

public abstract class ModelBinder extends ItemBinder {
    @Override
    public final void bind(Object model) {
        switch (kind) {
            case 0:
                if (model instanceof FunItemModel) {
                    bindFunItem((FunItemModel) model);
                }
                break;
            default:
                bindEntry((EntryModel) model);
                break;
        }
    }

    @Override
    public void unbind() { }

    public abstract void bindEntry(EntryModel model);

    // entry binders take no fun item
    public void bindFunItem(FunItemModel model) {
    }

    public final int kind;

    public ModelBinder(int kind) {
        this.kind = kind;
    }

}
