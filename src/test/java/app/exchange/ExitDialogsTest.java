package app.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;
import app.redeem.RedeemFragment;
import app.remoteconfig.RemoteConfig;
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
import org.robolectric.annotation.experimental.LazyApplication;
import server.LocalServer;
import ui.binding.RedeemBinding;

/** Back on the main screen: the cross-promotion dialog for an app not yet installed, otherwise the free-themes exit dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
public class ExitDialogsTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        AppExchangeHelper.INSTANCE.setShown(false); // a new process
        store.Ui.newRemoteConfigProcess();
    }

    @After
    public void tearDown() {
        RemoteConfig.cache.remove("app_exchange_stay");
        LocalServer.stop();
    }

    /** The partner apps as the Remote Config server publishes them. */
    private static void setApps(String json) {
        LocalServer.get().setRemoteConfig("app_exchange_stay", json);
    }

    /** The app started (fetching its Remote Config). */
    private void start() throws InterruptedException {
        app = store.Ui.started();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
    }

    private MainActivity back() throws InterruptedException {
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        main.onBackPressed();
        MainActivityTest.settle();
        return main;
    }

    @Test
    public void noPartnerAppShowsFreeThemesAndLeaves() throws InterruptedException {
        MainActivity main = back();
        RedeemFragment redeem = (RedeemFragment) main.getSupportFragmentManager().findFragmentByTag("redeem");
        assertNotNull(redeem);
        RedeemBinding binding = (RedeemBinding) redeem.getBinding();
        MainActivityTest.waitFor(() -> binding.code.getChildCount() > 0, 100);
        assertTrue("the kbtheme_exit themes are listed", binding.code.getChildCount() > 0);
        binding.ctaLayout.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void partnerAppNotInstalledIsOffered() throws InterruptedException {
        setApps("{\"enable\":true,\"limit_daily\":2,\"limit_lifetime\":5,\"app_content\":["
                + "{\"title\":\"Installed\",\"package_name\":\"com.partner.installed\"},"
                + "{\"title\":\"Photo Editor\",\"package_name\":\"com.partner.photo\"}]}");
        start();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.partner.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        MainActivity main = back();
        AppExchangeDialog dialog = (AppExchangeDialog) main.getSupportFragmentManager().findFragmentByTag("appExchange");
        assertNotNull(dialog);
        TextView title = dialog.getView().findViewById(R.id.tvTitle);
        assertEquals("Photo Editor", title.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.tvInstall).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.partner.photo", store.getDataString());
    }
}
