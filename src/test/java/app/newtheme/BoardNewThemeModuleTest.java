package app.newtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.board.BoardType;
import com.android.inputmethod.latin.RunningKeyboard;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The keyboard's "new themes" board (C13): today's page of the server's new themes; a tap opens the theme in the app. */
@RunWith(RobolectricTestRunner.class)
public class BoardNewThemeModuleTest {
    @Before
    public void startServer() {
        server.LocalServer.start();
    }

    @After
    public void stopServer() {
        server.LocalServer.stop();
    }

    @Test
    public void boardShowsTodaysNewThemesFromTheServer() throws Exception {
        RunningKeyboard kb = new RunningKeyboard();
        RecyclerView list = kb.open(BoardType.BOARD_NEWTHEME).findViewById(R.id.recyclerView);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            kb.settle();
        }
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(((app.adapter.NewThemeAdapter) list.getAdapter()).getItems().get(0).getPageItem().getKey().startsWith("week"));
        list.getChildAt(0).performClick();
        assertNotNull(Shadows.shadowOf(kb.ime.getApplication()).getNextStartedActivity());
    }
}
