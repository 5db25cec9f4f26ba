/*
 * Binds an entry that attaches a click handler built from this binder and the value 10, and hides
 * the entry's red-dot view on every bind.
 */
package app.gravity;

import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;

public final class RedDotEntry extends ModelBinder {
    public final com.google.android.exoplayer2.ui.j_2 redDotUpdater = new com.google.android.exoplayer2.ui.j_2(this, 10);

    public RedDotEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(redDotUpdater);
        // INVISIBLE keeps the dot's space in the layout, so the entry does not shift when the dot
        // is hidden.
        viewTarget.holderFor(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
    }
}
