/*
 * Handles a click on the layout panel's back button by dismissing the module's popup from its
 * container when both are set, then dispatching BOARD_LAYOUT, the same steps as onBackPressed
 * there.
 */
package app.keyboard.panel;

import android.view.View;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

public final class BackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (boardModule.popState != null && boardModule.popContainer != null) {
            boardModule.popState.dismiss(boardModule.popContainer);
        }
        InputViewUtils.dispatchEvent(BoardType.BOARD_LAYOUT);
    }

    public BackClickListener(BoardLayoutModule boardLayoutModule) {
        boardModule = boardLayoutModule;
    }

    public final BoardLayoutModule boardModule;
}
