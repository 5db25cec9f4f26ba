package textface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.emoticon.EmoticonCache;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import store.Ui;

/** Text faces (customize tab 4): a pack from the server opens its content, is downloaded and added to the keyboard's packs. */
@RunWith(RobolectricTestRunner.class)
public class TextFaceFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aPackIsDownloadedAndAddedToTheKeyboard() throws Exception {
        Ui.tapRow(Ui.main(2), "Happy");
        EmoticonContentActivity content = Ui.next(EmoticonContentActivity.class);
        View action = EmoticonContentActivity.bindingOf(content).actionIconOne;
        Ui.shown(content, "(^o^)/");
        action.performClick();
        Ui.await(() -> false);
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EmoticonCache.loadKeyList(false).contains("happy"));
    }
}
