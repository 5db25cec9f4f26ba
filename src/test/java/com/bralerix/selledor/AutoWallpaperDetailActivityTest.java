package com.bralerix.selledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.wallpaper2.WallpaperHomeFragmentTest;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import server.LocalServer;
import store.Ui;

/** Auto-changing wallpaper: a pack from the wallpaper tab shows its server images; start asks how to set the changing wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperDetailActivityTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aPacksImagesAreShownAndStartOffersTheSetAsChoice() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        WallpaperHomeFragmentTest.tapWallpaper(R.layout.item_auto_wallpaper, 0);
        AutoWallpaperDetailActivity detail = Ui.next(AutoWallpaperDetailActivity.class);
        Ui.await(() -> detail.getViewModel().getWallpaperLiveData().getValue() != null);
        assertEquals(3, detail.getViewModel().getWallpaperLiveData().getValue().size());

        detail.findViewById(R.id.tvStart).performClick();
        Ui.await(() -> false);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("set_as"));
    }
}
