package com.bralerix.ui;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import store.Ui;

/** The category pages: the home tab opens the category list, a category shows its themes page by page, a theme opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoryThemesActivityTest {

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aCategoryFromTheHomeTabShowsItsThemesPageByPageAndAThemeOpensItsDetail() throws Exception {
        LocalServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.appMore).performClick();
        CategoryListActivity list = Ui.next(CategoryListActivity.class);
        Ui.shown(list, "Hot");
        Ui.tapRow(list, "New");

        CategoryThemesActivity page = Ui.next(CategoryThemesActivity.class);
        RecyclerView grid = page.findViewById(R.id.contentContainer);
        await(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("the server pages \"New\" one theme a time", 1, grid.getAdapter().getItemCount());
        grid.getLayoutParams().height = 8; // a short window, so the first page overflows it
        grid.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        grid.scrollBy(0, 500); // to the end of the first page
        await(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("moss", ((Theme) detail.getSerializableExtra("key_theme")).key);
    }

    @Test
    public void theCategoryListShowsTheServerErrorAndRetryLoadsIt() throws Exception {
        String url = LocalServer.start();
        LocalServer.stop();
        System.setProperty("api.base.url", url); // the server's port, closed
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        Ui.shown(list, "Server error, try again");

        LocalServer.start();
        list.findViewById(R.id.empty_btn).performClick();
        Ui.shown(list, "New");
    }
}
