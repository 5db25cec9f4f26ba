package app.newtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.search.EntryPanel;
import badge.NewsBadgeState;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.ui.entry.EntryActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import store.Ui;

/**
 * The keyboard's "new themes" board (C13): the tool bar's news entry, on by the server's Remote Config, opens
 * today's page of the server's new themes; a tap opens the theme in the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
public class BoardNewThemeModuleTest {
    @Before
    public void startServer() {
        server.LocalServer.start();
        Ui.newRemoteConfigProcess();
        NewsBadgeState.setNewThemeFlag(null);
    }

    @After
    public void stopServer() {
        server.LocalServer.stop();
    }

    @Test
    public void boardShowsTodaysNewThemesFromTheServer() throws Exception {
        // the app started from the launcher: its splash hands the fetched Remote Config to the ads' listener
        Ui.started();
        Robolectric.buildActivity(EntryActivity.class).setup();
        Ui.await(NewsBadgeState.INSTANCE::isEnabled);
        RunningKeyboard kb = new RunningKeyboard();
        EntryPanel bar = RunningKeyboard.all(kb.settle(), EntryPanel.class).get(0);
        int left = 0;
        for (EntryModel entry : bar.entries) {
            if (entry.entryType() == 11) break;
            if (entry.entryPos() == 0) left++;
        }
        View news = bar.leftContainer.getChildAt(left);
        assertTrue("the news entry is shown", news != null && news.isShown());
        news.performClick();
        RecyclerView list = kb.settle().findViewById(R.id.recyclerView);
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
