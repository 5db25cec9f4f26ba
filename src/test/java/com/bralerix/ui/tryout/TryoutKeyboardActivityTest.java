package com.bralerix.ui.tryout;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import app.text.InputMethodUtils;
import app.theme.ThemeManager;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.themes.download.ThemeDownloadActivity;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import server.LocalServer;

/** Applying a downloaded theme: with the keyboard set up it is tried out on the try-out page, else the set-up opens. */
@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() { LocalServer.stop(); }

    /** The download page for the server's skull theme, downloaded by its service, then "Apply" clicked. */
    private Intent downloadAndApply() throws InterruptedException {
        InputMethodUtils.lastCheckMillis = 0L; // the keyboard state is checked afresh
        Theme theme = new Theme();
        theme.name = "Skull";
        theme.pkg_name = "com.example.theme.skull";
        theme.android_raw_zip_url = LocalServer.start() + "/files/theme_skull.zip";
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra(ThemeDownloadActivity.THEME_OBJECT, theme)).setup().get();
        Robolectric.buildService(PackThemeDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> ThemeManager.getInstance().findPackTheme(theme.pkg_name) != null);
        page.findViewById(R.id.tvApply).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withTheKeyboardSetUpTheAppliedThemeIsTriedOut() throws Exception {
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = "com.android.inputmethod.latin.LatinIME";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = app.getPackageName();
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        InputMethodInfo own = new InputMethodInfo(resolve, false, null, null, 0, false);
        ShadowInputMethodManager ime = shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE));
        ime.setInputMethodInfoList(Collections.singletonList(own));
        ime.setEnabledInputMethodInfoList(Collections.singletonList(own));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, own.getId());

        Intent tryout = downloadAndApply();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        TryoutKeyboardActivity page = Robolectric.buildActivity(TryoutKeyboardActivity.class, tryout).setup().get();
        assertEquals("com.example.theme.skull", page.getThemePackageName());
        assertTrue(ThemeManager.getInstance().isCurrentTheme("com.example.theme.skull"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_keyboard_try).getVisibility());
    }

    @Test
    public void withoutTheKeyboardSetUpApplyingOpensTheSetUp() throws Exception {
        Intent next = downloadAndApply();
        assertEquals(SetupKeyboardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Back on the try-out page of a built-in theme (found by its name), that theme is applied. */
    @Test
    public void aBuiltInThemeIsAppliedByName() {
        assertFalse(ThemeManager.getInstance().isCurrentTheme("Wind"));
        Intent open = TryoutKeyboardActivity.Companion.newApkThemeIntent(app, "Wind", "theme_detail", null);
        TryoutKeyboardActivity page = Robolectric.buildActivity(TryoutKeyboardActivity.class, open).setup().get();
        page.refreshThemeState();
        assertTrue(ThemeManager.getInstance().isCurrentTheme("Wind"));
    }

    /** The try-out page's "activate" button (click hub h_2, kind 21) with the keyboard not set up opens the set-up for this page. */
    @Test
    public void activateWithoutTheKeyboardSetUpOpensTheSetUp() {
        InputMethodUtils.lastCheckMillis = 0L;
        Intent open = TryoutKeyboardActivity.Companion.newTypeIntent(app, 11, "sticker_detail", null);
        TryoutKeyboardActivity page = Robolectric.buildActivity(TryoutKeyboardActivity.class, open).setup().get();
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.tvActivate).performClick();
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        android.os.Bundle args = setup.getBundleExtra("extra_bundle");
        assertEquals("sticker_detail", args.getString("source"));
        assertEquals("sticker", args.getString("type"));
        assertEquals("rs_preview_page", args.getString("activate_source"));
    }
}
