package zallerio;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.ui.bind.ModelBinder;

/** The tool bar's cool-font button: opens the cool-font board (or closes it when open). */
public final class ZalleRioEntryHolder extends ModelBinder {

    public ZalleRioEntryHolder() {
        super(1);
    }

    @Override
    public final void bindEntry(EntryModel model) {
        viewTarget.setClickListener(v -> {
            if (InputViewUtils.isPanelShowing(BoardType.BOARD_ZALLERIO)) {
                InputViewUtils.dispatchEvent(BoardType.BOARD_ZALLERIO);
            } else {
                InputViewUtils.sendIntentToPanel(BoardType.BOARD_ZALLERIO, null);
            }
        });
    }
}
