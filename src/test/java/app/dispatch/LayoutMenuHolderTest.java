package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.BoardLayoutModule;
import app.keyboard.panel.BoardMenuModule;
import app.keyboard.panel.InputViewModule;
import app.menu.popup.MenuView;
import app.startup.AppSettings;
import com.android.inputmethod.latin.ImeHost;
import com.android.inputmethod.latin.RunningKeyboard;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ui.floating.FloatingKeyboardManager;
import ui.popup.DragScalePopup;
import ui.popup.PopupManager;

/** C12: the keyboard's layout board switches the keyboard to one-handed or floating; the menu's edit panel edits the text. */
@RunWith(RobolectricTestRunner.class)
public class LayoutMenuHolderTest {
    /** The keyboard the edit panel cases type with (kept for the whole case). */
    private ImeHost editPanelHost;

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

    @Test
    public void floatingModeFromTheLayoutBoardOpensTheResizeFrame() {
        ImeHost host = new ImeHost();
        ((WindowManager) host.ime.getSystemService(Context.WINDOW_SERVICE)).addView(host.view.getRootView(), new WindowManager.LayoutParams());
        InputViewUtils.sendIntentToPanel(BoardType.BOARD_LAYOUT, null);
        ShadowLooper.idleMainLooper();
        ((BoardLayoutModule) InputViewUtils.getPanel(BoardType.BOARD_LAYOUT)).mainView.findViewById(R.id.fl_float).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(androidx.constraintlayout.core.parser.a_2.e());
        InputViewUtils.getInputRootView().floatSizeImage.performClick();
        ShadowLooper.idleMainLooper();
        DragScalePopup frame = (DragScalePopup) PopupManager.instance.popups.get(PopupManager.instance.popups.size() - 1);
        assertTrue(frame.popup.isShowing());
        FloatingKeyboardManager.getInstance().setFloatKeyboardMode(false);
    }

    @Test
    public void editPanelFromTheMenuCopiesMovesPastesAndSelects() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText editor = new EditText(chat);
        chat.setContentView(editor);
        editor.requestFocus();
        editor.setText("hi");
        editor.setSelection(2);
        View panel = openEditPanel(chat, editor);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        panel.findViewById(R.id.container2).performClick(); // copy with nothing selected: nothing copied
        assertTrue(!clipboard.hasPrimaryClip());
        panel.findViewById(R.id.container1).performClick(); // nothing selected: select all
        // copied, the cursor moved right off the selection, pasted there
        panel.findViewById(R.id.container2).performClick();
        panel.findViewById(R.id.iv_right).performClick();
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.container3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hihi", editor.getText().toString());
        // select held, the cursor moved left: a selection from where the cursor was
        panel.findViewById(R.id.select).performClick();
        panel.findViewById(R.id.iv_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, Math.max(editor.getSelectionStart(), editor.getSelectionEnd()));
        assertTrue(editor.getSelectionStart() != editor.getSelectionEnd());
    }

    @Test
    public void holdingDeleteOnTheEditPanelKeepsDeleting() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText editor = new EditText(chat);
        chat.setContentView(editor);
        editor.requestFocus();
        editor.setText("hello");
        editor.setSelection(5);
        View delete = openEditPanel(chat, editor).findViewById(R.id.container4);
        delete.performLongClick();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals("hel", editor.getText().toString());
        delete.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals("hel", editor.getText().toString());
    }

    /** With the keyboard typing into editor, opens the menu and taps its edit item; returns the edit panel. */
    private View openEditPanel(Activity chat, EditText editor) {
        ShadowLooper.idleMainLooper();
        editPanelHost = new ImeHost(editor.onCreateInputConnection(new EditorInfo()));
        InputViewUtils.sendIntentToPanel(BoardType.BOARD_MENU, null);
        ShadowLooper.idleMainLooper();
        MenuView menu = ((BoardMenuModule) InputViewUtils.getPanel(BoardType.BOARD_MENU)).model.menuRef.get();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 900);
        View item = RunningKeyboard.text(menu, chat.getString(R.string.menu_edit));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return menu.popContainer.getChildAt(0);
    }
}
