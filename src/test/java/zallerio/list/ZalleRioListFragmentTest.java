package zallerio.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.zallerio.detail.ZalleRioManager;
import com.bralerix.zallerio.ZalleRioDetailActivity;
import com.bralerix.zallerio.ZalleRioLetterActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.LocalServer;
import store.Ui;

/** Cool fonts (customize tab 0): the list from the server, a font's detail unlocked by a rewarded ad and applied, letter preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the font's letters are kept only where the typeface has their glyphs
public class ZalleRioListFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aFontUnlockedByAnAdIsAppliedAndItsLettersPreviewed() throws Exception {
        Ui.tapRow(Ui.main(2), "Circled");
        ZalleRioDetailActivity detail = Ui.next(ZalleRioDetailActivity.class);
        Ui.tapRow(detail, "\u24b6\u24d0");
        ZalleRioLetterActivity letter = Ui.next(ZalleRioLetterActivity.class);
        assertEquals("\u24b6\u24d0", ((android.widget.TextView) letter.findViewById(R.id.tvZalleRioLetter)).getText().toString());

        Ui.shown(detail, "Unlock").performClick();
        assertNotEquals("circled", applied());
        shadowOf(Looper.getMainLooper()).idle();
        detail.getSupportFragmentManager().findFragmentByTag("UnlockSheetFragment").requireView()
                .findViewById(R.id.btnUnlockAd).performClick();
        Ui.shown(detail, "Apply").performClick();
        assertEquals("circled", applied());
        assertEquals("com.bralerix.ui.tryout.TryoutKeyboardActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // it stays unlocked: the detail page opened again offers apply, not unlock
        ZalleRioDetailActivity again = Robolectric.buildActivity(ZalleRioDetailActivity.class, detail.getIntent()).setup().get();
        Ui.shown(again, "Apply");
        assertNull(Ui.text(again.getWindow().getDecorView(), "Unlock"));
    }

    private static String applied() {
        return ZalleRioManager.getInstance().appliedResource == null ? null : ZalleRioManager.getInstance().appliedResource.getID();
    }
}
