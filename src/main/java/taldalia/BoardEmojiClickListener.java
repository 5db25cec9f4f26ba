/*
 * Handles a tap on the emoji button: it dispatches the BOARD_EMOJI board event, posts EmojiEvent
 * code 7 on the default EventBus, and hides the suggestion view when one exists.
 */
package taldalia;

import android.view.View;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

import keystate.KeyHint;

import event.EmojiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击Emoji键盘按钮的事件
 */
public final class BoardEmojiClickListener extends FunItem {

    @Override
    public final void onClick(View v) {
        InputViewUtils.dispatchEvent(BoardType.BOARD_EMOJI);
        EventBus.getDefault().post(new EmojiEvent(7, null));

        final KeyHint sv = InputViewUtils.getSuggestionView();
        if (sv != null) {
            sv.hide();
        }
    }
}
