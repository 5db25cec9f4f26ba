package app.sticker3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.misc.Sticker2Manager;
import com.bralerix.model.Sticker2;
import com.ikeyboard.theme.zombie.skull.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import store.Ui;

/** Sticker store (customize tab 1): a pack from the server previewed and added to the keyboard's sticker groups. */
@RunWith(RobolectricTestRunner.class)
public class StickerListFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private static boolean added(String key) {
        List<Sticker2.StickerGroup> groups = Sticker2Manager.getInstance().loadAllGroups((Application) RuntimeEnvironment.getApplication());
        for (Sticker2.StickerGroup group : groups) if (key.equals(group.key)) return true;
        return false;
    }

    @Test
    public void aPackIsPreviewedAndAddedToTheKeyboard() throws Exception {
        Ui.keyboardOn();
        Ui.tapRow(Ui.main(2), "Zombies");
        Ui.await(() -> Ui.text(Ui.dialog(), "Zombies") != null);
        Ui.dialog().findViewById(R.id.tvSubscribeDownload).performClick();
        Ui.await(() -> added("zombie"));
        assertEquals(true, added("zombie"));
    }

    @Test
    public void loadingTheListAgainReplacesIt() throws Exception {
        StickerListViewModel list = new StickerListViewModel();
        List<Integer> sizes = new ArrayList<>();
        list.getListData().observeForever(items -> sizes.add(items.size()));
        list.fetchInitial();
        Ui.await(() -> !sizes.isEmpty() && sizes.get(sizes.size() - 1) != 0);
        int shown = sizes.get(sizes.size() - 1), before = sizes.size();
        list.fetchInitial();
        Ui.await(() -> sizes.size() > before && sizes.get(sizes.size() - 1) != 0);
        assertEquals(shown, (int) sizes.get(sizes.size() - 1));
    }
}
