package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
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

/** The main screen's keyboard tab: categories and the hot feed from the server; a theme of the feed or a tab opens its own page, whose download applies it. */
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

    /** Builds the theme page the last tap started, waits for its theme (fetched by key from the server) and checks its name. */
    public static ThemeDetailActivity openedDetail(String name) throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, started).setup().get();
        await(() -> detail.getThemeDetailViewModel().getApplyStateAlias().getValue() != null);
        assertEquals(name, ((TextView) detail.findViewById(R.id.nameTV)).getText().toString());
        return detail;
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
    public void tabsAndHotFeedComeFromTheServerAndAThemeOfTheFeedOrATabOpensItsOwnPage() throws Exception {
        LocalServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.previewIV1) != null);

        assertEquals(List.of("Hot", "Super themes", "New"), tabs(root));
        assertEquals(View.GONE, root.findViewById(R.id.categoryStatusView).getVisibility());
        root.findViewById(R.id.previewIV1).performClick();
        ThemeDetailActivity detail = openedDetail("Skull");
        assertTrue(detail.findViewById(R.id.tvDownload).isShown()); // free: its download, not this app's apply
        assertFalse(detail.findViewById(R.id.tvAction).isShown());

        // its download applies it to the keyboard
        detail.findViewById(R.id.tvDownload).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class, download).setup().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        await(() -> ThemeManager.getInstance().findPackTheme("com.example.theme.skull") != null);
        page.findViewById(R.id.tvApply).performClick();
        assertTrue(ThemeManager.getInstance().isCurrentTheme("com.example.theme.skull"));

        // a theme of another category tab opens its own page too
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        RecyclerView pages = (RecyclerView) ((ViewGroup) root.findViewById(R.id.viewPager2)).getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(2) != null
                && ((RecyclerView) pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerList)).getChildCount() > 1);
        ((RecyclerView) pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerList)).getChildAt(0).performClick();
        assertTrue(openedDetail("Skull").findViewById(R.id.tvAction).isShown()); // now applied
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
