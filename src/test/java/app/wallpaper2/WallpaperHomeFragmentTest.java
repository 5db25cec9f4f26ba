package app.wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity;
import com.ikeyboard.theme.zombie.skull.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;
import store.Ui;

/** Wallpaper tab: category tabs and the wallpaper feed from the server; a wallpaper opens the detail pager over its list. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHomeFragmentTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    /** Opens the wallpaper tab and taps the feed's n-th item of the layout (first category). */
    public static void tapWallpaper(int layout, int n) throws Exception {
        Activity main = Ui.main(1);
        Ui.shown(main, "Static");
        RecyclerView list = main.findViewById(R.id.list);
        int[] at = {-1};
        Ui.await(() -> (at[0] = position(list, layout, n)) >= 0); // the feed loads after the tabs
        if (at[0] < 0) throw new AssertionError("no such item in the feed");
        list.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
    }

    private static int position(RecyclerView list, int layout, int n) {
        WallpaperFeedAdapter adapter = (WallpaperFeedAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == layout && n-- == 0) return i;
        }
        return -1;
    }

    @Test
    public void categoriesAndFeedComeFromTheServerAndAWallpaperOpensItsDetail() throws Exception {
        tapWallpaper(R.layout.more_wallpaper_item, 1);
        WallpaperDetailNewActivity detail = Ui.next(WallpaperDetailNewActivity.class);
        List<String> keys = new ArrayList<>();
        for (Wallpaper w : detail.getWallpaperViewModel().getWallpapers().getValue()) keys.add(w.getKey());
        assertEquals(List.of("wp_red", "wp_green", "wp_auto"), keys);
        assertEquals(1, detail.getWallpaperViewModel().getPosition());
    }

    @Test
    public void scrollingToTheEndOfTheFeedLoadsTheNextPage() throws Exception {
        Activity main = Ui.main(1);
        Ui.shown(main, "More").performClick();
        RecyclerView[] list = {null};
        Ui.await(() -> (list[0] = feedWith(main.getWindow().getDecorView(), "wp_m01")) != null);
        assertEquals("one page of 20", 20, wallpapers(list[0]).size());

        list[0].scrollBy(0, 100_000);
        Ui.await(() -> wallpapers(list[0]).size() > 20);
        assertEquals(List.of("wp_m21", "wp_m22"), wallpapers(list[0]).subList(20, 22));
    }

    /** The category page's feed that holds the wallpaper. */
    private static RecyclerView feedWith(View root, String key) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof WallpaperFeedAdapter
                && wallpapers((RecyclerView) root).contains(key)) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = feedWith(((ViewGroup) root).getChildAt(i), key);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> wallpapers(RecyclerView list) {
        List<String> keys = new ArrayList<>();
        for (Object item : ((WallpaperFeedAdapter) list.getAdapter()).getItems()) {
            if (item instanceof com.bralerix.data.model.WallpaperItem) keys.add(((com.bralerix.data.model.WallpaperItem) item).getWallpaper().getKey());
        }
        return keys;
    }
}
