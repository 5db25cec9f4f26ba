package com.bralerix.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import app.agent2.AgentUtil;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.utils.IntentPack;
import com.ikeyboard.theme.zombie.skull.R;
import databinding.MainActivityBinding;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The main screen: its four tabs switch on tap; the deep links pick the tab, its inner tab or the page to open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private App app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = (App) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    public static void settle() {
        waitFor(() -> false, 10);
    }

    /** Lets main-looper and real time pass (for the server's answers) until {@code done} or {@code rounds} rounds. */
    public static void waitFor(java.util.function.BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { }
        }
    }

    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    @Test
    public void tabsSwitchOnTap() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        MainActivityBinding b = (MainActivityBinding) main.getBinding();
        assertTrue(main.getHomeFragment().isVisible());

        b.wallpaperIV.performClick();
        settle();
        assertEquals(1, main.getCurrentTab());
        assertTrue(main.getWallpaperFragment().isVisible());
        assertTrue(main.getHomeFragment().isHidden());
        assertTrue(b.wallpaperIV.isSelected());

        b.myAppIV.performClick();
        settle();
        assertTrue(main.getMyFragment().isVisible());
        assertTrue(main.getWallpaperFragment().isHidden());
        assertFalse(b.wallpaperIV.isSelected());
    }

    @Test
    public void deepLinkOpensTabAndItsInnerTab() {
        MainActivity main = open(MainActivity.Companion.createIntent(app, 2, 2));
        assertEquals(2, main.getCurrentTab());
        assertTrue(main.getStickerStoreFragment().isVisible());
        assertEquals(2, main.getStickerStoreFragment().getBinding().viewpager2.getCurrentItem());

        main.onNewIntent(new Intent(app, MainActivity.class).putExtra("key_target", 1));
        settle();
        assertTrue(main.getWallpaperFragment().isVisible());
    }

    @Test
    public void packedIntentOpensItsPage() {
        Bundle extras = new Bundle();
        extras.putString("from", "push");
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("key_intent", new IntentPack(AboutActivity.class.getName(), extras));
        open(intent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("from"));
    }

    @Test
    public void pushOpensThemeDetailAndCountsTheClick() {
        android.content.Context counter = core.CoreConfig.instance.context; // set once per process
        int clicks = counter == null ? 0 : AgentUtil.getSavedInt(counter, "core_count_notification_click");
        Intent push = new Intent(app, MainActivity.class).putExtra("pub_id", 7).putExtra("open_page", 5).putExtra("theme_key", "skull");
        open(push);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("key_push", 0));
        assertEquals(clicks + 1, AgentUtil.getSavedInt(core.CoreConfig.instance.context, "core_count_notification_click"));
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, started).setup().get();
        waitFor(() -> detail.getThemeDetailViewModel().getThemeState().getValue() != null, 100);
        assertEquals("Skull", ((TextView) detail.findViewById(R.id.nameTV)).getText().toString()); // the pushed theme
    }

    @Test
    public void activateBarOpensKeyboardSetup() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        View bar = ((MainActivityBinding) main.getBinding()).flActivate2;
        assertEquals("the keyboard is not enabled yet", View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertEquals(SetupKeyboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
