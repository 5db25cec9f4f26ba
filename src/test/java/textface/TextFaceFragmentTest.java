package textface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.board.BoardType;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.KikaRecyclerView;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.zombie.skull.R;
import emoticon.ui.DownloadState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import store.Ui;

/** Text faces (customize tab 4): the server's packs are listed; one added from its row is downloaded, added and typed from the keyboard's kaomoji panel. */
@RunWith(RobolectricTestRunner.class)
public class TextFaceFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void theServersPacksAreListedAndOneAddedIsTypedFromTheKaomojiPanel() throws Exception {
        MainActivity main = Ui.main(2);
        Ui.shown(main, "Happy");
        ((View) Ui.shown(main, "Scary").getParent()).findViewById(R.id.tvEmoticonAction).performClick();
        EmoticonContentActivity content = Ui.next(EmoticonContentActivity.class);
        View action = EmoticonContentActivity.bindingOf(content).actionIconOne;
        Ui.shown(content, "(O_O;)");
        action.performClick();
        Ui.await(() -> content.getViewModel().getDownloadState().getValue() == DownloadState.ADD);
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RunningKeyboard kb = new RunningKeyboard();
        View board = kb.open(BoardType.BOARD_EMOJI);
        RunningKeyboard.all(board, android.widget.ImageButton.class).stream()
                .filter(b -> b.getId() == R.id.fun_bottom_image).skip(4).findFirst().get().performClick();
        kb.await(KikaRecyclerView.class).getChildAt(0).performClick();
        assertEquals("(x_x)", kb.typed());
    }
}
