package hf;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.board.BoardType;
import app.input2.InputEvent;
import app.keyboard.draw.InputViewUtils;
import com.android.inputmethod.latin.RunningKeyboard;
import event.EmojiEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cool-font typing (C10): after a font is picked on its board, typed letters come out in it. */
@RunWith(RobolectricTestRunner.class)
public class ZalleRioModuleTest {

    @Test
    public void typedTextComesOutInThePickedFont() {
        RunningKeyboard kb = new RunningKeyboard();
        View board = kb.open(BoardType.BOARD_ZALLERIO);
        RunningKeyboard.text(board, "HƎ˥˥O").performClick();
        kb.settle();
        for (char c : "hello ".toCharArray()) {
            InputViewUtils.getKeyboardView().inputHandler.onKeyEvent(InputEvent.create(c, 0, null, -1, -1, false));
        }
        kb.settle();
        assertEquals("HƎ˥˥O ", kb.text.toString());
    }

    @Test
    public void anEmojiSentInThePickedFontStaysWhole() {
        RunningKeyboard kb = new RunningKeyboard();
        View board = kb.open(BoardType.BOARD_ZALLERIO);
        RunningKeyboard.text(board, "HƎ˥˥O").performClick();
        kb.settle();
        EventBus.getDefault().post(new EmojiEvent(17, "\uD83D\uDE00")); // an emoji tapped on the emoji board
        kb.settle();
        assertEquals("\uD83D\uDE00", kb.text.toString());
    }
}
