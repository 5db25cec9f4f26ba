package app.keyboard.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.board.BoardType;
import com.bralerix.ui.SettingsActivity;
import com.android.inputmethod.latin.RunningKeyboard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The keyboard menu (C13). */
@RunWith(RobolectricTestRunner.class)
public class BoardMenuModuleTest {

    @Test
    public void menuEntryOpensItsBoard() {
        RunningKeyboard kb = new RunningKeyboard();
        kb.open(BoardType.BOARD_MENU);
        kb.tap("Clipboard");
        assertTrue(kb.ime.rootController.secondaryContainer.getTopView() instanceof ClipboardModule);
    }

    @Test
    public void settingsEntryLeavesTheKeyboardForTheSettingsPage() {
        RunningKeyboard kb = new RunningKeyboard();
        kb.open(BoardType.BOARD_MENU);
        kb.tap("Advanced settings");
        assertEquals(SettingsActivity.class.getName(), shadowOf(kb.ime.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
