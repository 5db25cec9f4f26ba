package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import com.google.android.exoplayer2.ui.j_2;

/** A tool bar button that opens or closes the keyboard menu. */
public final class ToolbarEntry extends ModelBinder {

    public ToolbarEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(new j_2(this, 10));
    }
}
