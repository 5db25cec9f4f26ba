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
}
