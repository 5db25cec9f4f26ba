package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.WebPageActivity;
import com.bralerix.ui.WebViewActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.main.MainActivityTest;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The settings page, opened from the store tab's header, and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private Intent tap(Activity page, int title) {
        RecyclerView list = page.findViewById(R.id.recyclerList1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (page.getString(title).equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                row.performClick();
                MainActivityTest.settle();
                return shadowOf(app).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + page.getString(title));
    }

    @Test
    public void openedFromMainAndItsRowsOpenTheirPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        ((databinding.MainActivityBinding) main.getBinding()).themeIV.performClick();
        MainActivityTest.settle();
        main.getStickerStoreFragment().getBinding().appMore.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), open.getComponent().getClassName());

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, open).setup().get();
        MainActivityTest.settle();
        Intent faq = tap(settings, R.string.title_faq);
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertTrue(faq.getStringExtra("url").startsWith(System.getProperty("api.base.url") + "/assets/getAssets?"));
        assertTrue(faq.getStringExtra("url").contains("type=faq"));
        try (java.io.InputStream page = new java.net.URL(faq.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>FAQ</h1>"));
        }
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals(faq.getStringExtra("url"), shadowOf(web.webView).getLastLoadedUrl());

        Intent about = tap(settings, R.string.title_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ViewGroup aboutTexts = (ViewGroup) ((ViewGroup) aboutPage.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("1.0", ((TextView) aboutTexts.getChildAt(1)).getText().toString());
        assertEquals("mailto:" + app.getString(R.string.email), tap(settings, R.string.menu_feedback).getDataString());
        assertEquals("https://play.google.com/store/account/subscriptions", tap(settings, R.string.menu_manage_subscriptions).getDataString());
        Intent share = tap(settings, R.string.menu_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void keyboardRowsAskToSetUpTheKeyboardFirst() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        MainActivityTest.settle();
        Intent setup = tap(settings, R.string.menu_user_dictionary);
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }

    @Test
    public void webPageWithoutAddressCloses() {
        Intent push = new Intent(app, WebPageActivity.class).putExtra("page_url", "https://example.org/news").putExtra("page_title", "News");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, push).setup().get();
        assertEquals("https://example.org/news", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("News", page.getTitle().toString());
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }
}
