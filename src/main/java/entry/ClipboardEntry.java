package entry;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.ui.bind.ModelBinder;
import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

/** The tool bar's clipboard button: opens the clipboard history board. */
public final class ClipboardEntry extends ModelBinder {

    public ClipboardEntry() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(v -> InputViewUtils.sendIntentToPanel(BoardType.BOARD_CLIPBOARD, null));
    }
}
