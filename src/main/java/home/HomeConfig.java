package home;

import android.view.View;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

/** Keyboard click holders (R8-merged): the extra clipboard bar's close button. */
public final class HomeConfig {

    /** Closes the extra clipboard bar over the keyboard. */
    public static final View.OnClickListener closeClickListener = v -> InputViewUtils.dispatchEvent(BoardType.EXTRA_CLIPBOARD);

    private HomeConfig() {
    }
}
