/*
 * Binds an entry row whose only behaviour is the shared boardLayoutListener click handler; the
 * model passed in is ignored.
 */
package app.gravity;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import sticker.ClickActionListener;

public final class BlankEntry extends ModelBinder {
    public BlankEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(ClickActionListener.boardLayoutListener);
    }
}
