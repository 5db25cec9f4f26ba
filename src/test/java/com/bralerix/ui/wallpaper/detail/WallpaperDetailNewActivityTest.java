package com.bralerix.ui.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import app.wallpaper2.WallpaperHomeFragmentTest;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.LocalServer;
import store.Ui;

/** Wallpaper detail: "set as" home screen downloads the image from the server into WallpaperManager, then the result page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailNewActivityTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void setAsHomeScreenPutsTheImageInWallpaperManagerAndShowsTheResult() throws Exception {
        WallpaperHomeFragmentTest.tapWallpaper(R.layout.more_wallpaper_item, 0);
        ActivityController<WallpaperDetailNewActivity> controller = Ui.nextController(WallpaperDetailNewActivity.class);
        WallpaperDetailNewActivity detail = controller.get();
        View setup = detail.findViewById(R.id.ivSetup);
        Ui.await(setup::isShown);
        setup.performClick();
        Ui.await(() -> false);
        detail.getSupportFragmentManager().findFragmentByTag("set_as").requireView()
                .findViewById(R.id.setAsWallpaperTV).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        Ui.await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        controller.pause().resume(); // back from the wallpaper's system notice
        Ui.next(WallpaperResultActivity.class);
    }
}
