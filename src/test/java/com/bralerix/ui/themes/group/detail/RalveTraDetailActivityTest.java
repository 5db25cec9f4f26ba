package com.bralerix.ui.themes.group.detail;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.theme.ThemeManager;
import app.zallerio.detail.ZalleRioManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** A super theme from the home tab's super-theme page: its tabs, unlocked through the unlock panel, its keyboard theme, wallpaper and cool font applied. */
@RunWith(RobolectricTestRunner.class)
public class RalveTraDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aPackFromTheSuperThemeTabIsUnlockedAndItsKeyboardWallpaperAndCoolFontApplied() throws Exception {
        LocalServer.start();
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        await(() -> root.findViewById(R.id.previewIV1) != null);
        ViewPager2 pager = root.findViewById(R.id.viewPager2);
        pager.setCurrentItem(1);
        RecyclerView list = ((ViewGroup) ((RecyclerView) pager.getChildAt(0)).getChildAt(1)).findViewById(R.id.recyclerList);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        View page = Robolectric.buildActivity(RalveTraDetailActivity.class, open).setup().get().getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabLayout)).getChildAt(0);
        await(() -> tabs.getChildCount() == 3);
        assertEquals("Skull pack", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Cool font", ((TextView) tabs.getChildAt(2).findViewById(R.id.tv_tab_content)).getText().toString());

        page.findViewById(R.id.headerLayout).performClick();
        await(() -> page.findViewById(R.id.btnUnlock) != null);
        page.findViewById(R.id.flUnlockContent).findViewById(R.id.btnUnlock).performClick();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(PackThemeDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ThemeManager manager = ThemeManager.getInstance();
        await(() -> manager.findPackTheme("com.example.theme.skull") != null);

        page.findViewById(R.id.tvApply).performClick();
        android.app.WallpaperManager wallpapers = android.app.WallpaperManager.getInstance(app);
        ZalleRioManager fonts = ZalleRioManager.getInstance();
        await(() -> manager.isCurrentTheme("com.example.theme.skull")
                && shadowOf(wallpapers).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null
                && fonts.getAppliedResource() != null && "circled".equals(fonts.getAppliedResource().ID));
        assertTrue(manager.isCurrentTheme("com.example.theme.skull"));
        assertNotNull("the pack's wallpaper is set", shadowOf(wallpapers).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        assertEquals("the pack's cool font is applied", "circled", fonts.getAppliedResource().ID);
    }
}
