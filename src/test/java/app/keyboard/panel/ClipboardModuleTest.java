package app.keyboard.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import app.board.BoardType;
import app.misc.ClipboardHistory;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.model.app.ClipBoardItem;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clipboard board (C11): what is copied shows in its history; a pick pastes it; pin and delete. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardModuleTest {
    private RunningKeyboard kb;

    @Before
    public void copy() {
        ClipboardHistory.sInstance = null; // the history of this process
        kb = new RunningKeyboard();
        kb.settle();
        ((ClipboardManager) kb.ime.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "meet at five"));
        kb.open(BoardType.BOARD_CLIPBOARD);
    }

    private View row() {
        return (View) RunningKeyboard.text(kb.ime.rootController.rootView, "meet at five").getParent();
    }

    @Test
    public void copiedTextIsListedAndPickedIntoTheEditor() {
        kb.tap("meet at five");
        assertEquals("meet at five", kb.text.toString());
    }

    @Test
    public void pinnedItemStaysOnTopAndDeletedItemLeavesTheHistory() {
        ClipBoardItem copied = ClipboardHistory.getInstance().getItems().get(0);
        assertEquals("meet at five", copied.getContent());
        row().findViewById(R.id.button_top).performClick();
        assertTrue(copied.isTop());
        row().findViewById(R.id.button_remove).performClick();
        assertFalse(ClipboardHistory.getInstance().getItems().contains(copied));
    }

    @Test
    public void nothingIsKeptWhileTheHistoryIsSwitchedOff() {
        ClipboardHistory.getInstance().setClipSwitchOn(false);
        ((ClipboardManager) kb.ime.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "pin 1234"));
        ClipboardHistory.getInstance().setClipSwitchOn(true);
        assertEquals("meet at five", ClipboardHistory.getInstance().getItems().get(0).getContent());
    }
}
