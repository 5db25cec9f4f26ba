package app.sticker3;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import store.Ui;

/** Sticker store (customize tab 1): the server's packs listed; a pack opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class StickerListFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void packsFromTheServerOpenTheirPreview() throws Exception {
        Ui.tapRow(Ui.main(2), "Zombies");
        Ui.await(() -> Ui.text(Ui.dialog(), "Zombies") != null);
        assertNotNull(Ui.text(Ui.dialog(), "Zombies"));
    }
}
