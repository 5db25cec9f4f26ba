package app.britenix.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.bralerix.ui.britenix.data.BritenixProfile;
import data.remote.BritenixRepository;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import store.Ui;

/** Text art (customize tab 2): an item from the server previewed, added to the keyboard's text-art panel, then tried there. */
@RunWith(RobolectricTestRunner.class)
public class BritenixListFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    /** The added text art's profile, read off the main thread as Room wants. */
    private static BritenixProfile profile() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> BritenixRepository.INSTANCE.loadProfile("ta_cat")).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aTextArtIsAddedToTheKeyboardAndTried() throws Exception {
        Ui.keyboardOn();
        Ui.tapRow(Ui.main(2), "Cat");
        Ui.await(() -> Ui.text(Ui.dialog(), "=^.^=") != null);
        View row = (View) Ui.text(Ui.dialog(), "=^.^=").getParent();
        row.performClick();
        Ui.await(() -> profile() != null);
        assertEquals("ta_cat", profile().getKbGroupKey());

        Ui.await(() -> false);
        row.performClick();
        Ui.await(() -> false);
        Intent tryout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity", tryout.getComponent().getClassName());
        assertEquals("ta_cat", tryout.getStringExtra("extra_britenix_group_key"));
    }
}
