/*
 * Binds an entry whose click asks the LatinIME instance to hide the soft keyboard, reattaching the
 * same listener object on every bind.
 */
package app.gravity;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;

public final class HideKeyboardEntry extends ModelBinder {
    public HideKeyboardListener hideKeyboardListener = new HideKeyboardListener();

    public HideKeyboardEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        this.viewTarget.setClickListener(hideKeyboardListener);
    }

    public static final class HideKeyboardListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            LatinIME latinIME = LatinIME.instance;
            // LatinIME.instance can be null, and the click is then ignored instead of throwing.
            if (latinIME != null) {
                latinIME.inputMethodImpl.hideSoftInput(0, null);
            }
        }
    }
}
