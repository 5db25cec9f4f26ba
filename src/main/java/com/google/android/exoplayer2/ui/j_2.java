package com.google.android.exoplayer2.ui;

import android.view.View;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

/**
 * Merged click listener (R8; not ExoPlayer code): [kind] selects the action run on [target].
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                // Back from the keyboard's clipboard board: the typing board again.
                InputViewUtils.dispatchEvent(BoardType.BOARD_INPUT);
                return;
            case 10:
                // The tool bar's menu button: the keyboard menu opens, or closes when open.
                if (InputViewUtils.isPanelShowing(BoardType.BOARD_MENU)) {
                    InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
                } else {
                    InputViewUtils.sendIntentToPanel(BoardType.BOARD_MENU, null);
                }
                return;
            default:
        }
    }
}
