package com.bralerix.ui.themes.detail;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.theme.ThemeManager;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** A theme's detail page: a free theme is downloaded from the server and applied; a locked one asks to unlock first. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private ThemeDetailActivity open(String key, String pkg) throws InterruptedException {
        Item item = new Item();
        item.key = key;
        item.pkgName = pkg;
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                ThemeDetailIntents.createItemIntent(app, item, "Hot", "more_apps", 0, "")).setup().get();
        await(() -> detail.getThemeDetailViewModel().getApplyStateAlias().getValue() != null);
        detail.findViewById(R.id.tvDownload).performClick();
        return detail;
    }

    @Test
    public void aFreeThemeIsDownloadedAndApplied() throws Exception {
        open("skull", "com.example.theme.skull");
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), download.getComponent().getClassName());
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class, download).setup().get();

        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        ThemeManager manager = ThemeManager.getInstance();
        await(() -> manager.findPackTheme("com.example.theme.skull") != null);

        page.findViewById(R.id.tvApply).performClick();
        assertTrue(manager.isCurrentTheme("com.example.theme.skull"));
    }

    @Test
    public void aLockedThemeAsksToUnlockAndTheRewardStartsTheDownload() throws Exception {
        ThemeDetailActivity detail = open("neon", "com.example.theme.neon");
        assertNull(shadowOf(app).getNextStartedActivity());
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag("UnlockDialog");
        assertNotNull("the unlock dialog is shown", dialog);
        await(() -> dialog.getView() != null);

        dialog.requireView().findViewById(R.id.btnUnlock).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ThemeDownloadActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
