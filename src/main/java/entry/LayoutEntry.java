package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

/** The tool bar's layout button (landscape): opens the layout board (one-handed, floating, split). */
public final class LayoutEntry extends ModelBinder {

    public LayoutEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(v -> InputViewUtils.sendIntentToPanel(BoardType.BOARD_LAYOUT, null));
    }
}
