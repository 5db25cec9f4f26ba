/*
 * Base binder for fun items. bind casts the model to FunModel, and onModelBound registers the item
 * itself as the click listener on the fun_bottom_image view; subclasses may override this.
 */
package taldalia;

import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import app.view.holder.ItemBinder;

public abstract class FunItem extends ItemBinder implements View.OnClickListener {
    public void onModelBound(FunModel model) {
        viewTarget.holderFor(R.id.fun_bottom_image).setClickListener(this);
    }

    @Override
    public final void bind(Object o) {
        onModelBound((FunModel) o);
    }

    @Override
    public void unbind() {

    }
}
