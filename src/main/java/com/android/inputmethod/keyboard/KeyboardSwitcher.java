package com.android.inputmethod.keyboard;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.InputViewModule;
import sticker.KeyboardSpec;

/** The service's keyboard switcher: has the input board build its keyboard again. */
public final class KeyboardSwitcher {

    /** The keyboard again from the layouts of the current subtype. */
    public final void reloadKeyboard() {
        InputViewModule board = InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        if (board != null) {
            board.reloadKeyboard();
        }
    }

    /** The cached keyboards dropped (the layout mode changed) and the keyboard built again. */
    public final void resetKeyboard() {
        KeyboardSpec.reload();
        reloadKeyboard();
    }
}
