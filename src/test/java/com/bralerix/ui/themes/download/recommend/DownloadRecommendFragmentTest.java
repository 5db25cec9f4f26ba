package com.bralerix.ui.themes.download.recommend;

import static app.home.HomeFragmentTest.await;
import static app.home.HomeFragmentTest.openedDetail;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.recommend.RecommendAdapter;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** After a download the page recommends the server's themes; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecommendFragmentTest {

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void recommendedThemesComeFromTheServerAndOneOpensItsDetail() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Theme theme = new Theme();
        theme.name = "Skull";
        Intent intent = new Intent(app, ThemeDownloadActivity.class).putExtra(ThemeDownloadActivity.THEME_OBJECT, theme);
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
        RecyclerView themes = page.findViewById(R.id.rvTheme);
        // the row shows placeholders until the server's themes come
        await(() -> !((RecommendAdapter<?>) themes.getAdapter()).getItems().isEmpty());

        themes.getChildAt(0).performClick();
        // the tapped theme's own page (fetched by its key), free to download
        assertTrue(openedDetail("Skull").findViewById(R.id.tvDownload).isShown());
    }
}
