package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bralerix.model.app.Item;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.zombie.skull.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The main screen's keyboard tab: categories and the hot feed from the server, a theme opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() { LocalServer.stop(); }

    /** Runs the main looper while the app's requests run, until {@code done} holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // the looper's clock moves on too (the pages' clicks are debounced by it)
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<String> tabs(View root) {
        List<String> titles = new ArrayList<>();
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabLayout)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsAndHotFeedComeFromTheServerAndAThemeOpensItsDetail() throws Exception {
        LocalServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.previewIV1) != null);

        assertEquals(List.of("Hot", "Super themes", "New"), tabs(root));
        assertEquals(View.GONE, root.findViewById(R.id.categoryStatusView).getVisibility());
        root.findViewById(R.id.previewIV1).performClick();

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bralerix.ui.themes.detail.ThemeDetailActivity", detail.getComponent().getClassName());
        assertEquals("skull", ((Item) detail.getSerializableExtra("key_item")).key);
    }

    @Test
    public void aServerErrorShowsTheErrorViewAndRetryLoadsTheTabs() throws Exception {
        LocalServer.stop(); // the app's server address, closed
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View status = activity.findViewById(R.id.categoryStatusView);
        await(() -> status.findViewById(R.id.retryBtn).isShown());
        assertTrue(status.findViewById(R.id.errorTV).isShown());

        LocalServer.start();
        status.findViewById(R.id.retryBtn).performClick();
        await(() -> status.getVisibility() == View.GONE);
        assertEquals(3, tabs(activity.getWindow().getDecorView()).size());
    }
}
