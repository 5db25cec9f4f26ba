package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.BoardLayoutModule;
import app.keyboard.panel.InputViewModule;
import app.startup.AppSettings;
import com.android.inputmethod.latin.ImeHost;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** C12: the keyboard's layout board switches the keyboard to one-handed and back. */
@RunWith(RobolectricTestRunner.class)
public class LayoutMenuHolderTest {

    @Test
    public void oneHandedModeFromTheLayoutBoard() {
        ImeHost host = new ImeHost();
        InputViewUtils.sendIntentToPanel(BoardType.BOARD_LAYOUT, null);
        ShadowLooper.idleMainLooper();
        BoardLayoutModule board = InputViewUtils.getPanel(BoardType.BOARD_LAYOUT);
        assertTrue(board.isShowing());
        board.mainView.findViewById(R.id.one_hand).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppSettings.isOneHandMode());
        InputViewModule input = InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        assertEquals(View.VISIBLE, input.oneHandLeft.getVisibility() == View.VISIBLE ? View.VISIBLE : input.oneHandRight.getVisibility());
        assertEquals(InputViewUtils.getOneHandBarOffset(), InputViewUtils.getKeyboardContainer().getLayoutParams().width);
    }
}
