package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.zallerio.detail.ZalleRioManager;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.zallerio.model.ZalleRioApiItem;
import com.bralerix.zallerio.model.ZalleRioApiItemKt;
import com.bralerix.zallerio.model.ZalleRioContent;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.Lock;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import store.Ui;

/** Mine tab: a downloaded cool font is listed on its page, a tap applies it, in edit mode a tap deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() {
        LocalServer.stop();
        // the applied font would restyle the other tests' texts (static state outlives a test)
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = "";
        ZalleRioManager.instance = null;
    }

    @Test
    public void aDownloadedCoolFontIsListedAppliedAndDeleted() throws Exception {
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) letters[i] = String.valueOf((char) ('a' + i));
        ZalleRioManager fonts = ZalleRioManager.getInstance();
        fonts.addRecentResource(ZalleRioApiItemKt.toZalleRioResource(
                new ZalleRioApiItem("Plain", "plain", new ZalleRioContent(null, letters), new Lock(0), null)));

        MainActivity main = Ui.main(3);
        ((View) Ui.shown(main, "Cool fonts").getParent()).performClick();
        Ui.shown(main, "Plain").performClick();
        assertEquals("plain", fonts.appliedResource.getID());

        main.findViewById(R.id.editContent).performClick();
        Ui.shown(main, "Plain").performClick();
        assertTrue(fonts.getRecentResources().isEmpty());
    }
}
