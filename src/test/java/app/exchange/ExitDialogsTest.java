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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ikeyboard.theme.zombie.skull.R;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import ui.binding.RedeemBinding;

/** Back on the main screen: the cross-promotion dialog for an app not yet installed, otherwise the free-themes exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogsTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
        AppExchangeHelper.INSTANCE.setShown(false); // a new process
    }

    @After
    public void tearDown() {
        setApps("");
        LocalServer.stop();
    }

    private static void setApps(String json) {
        RemoteConfig.cache.remove("app_exchange_stay");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_exchange_stay", json));
    }

    private MainActivity back() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        main.onBackPressed();
        MainActivityTest.settle();
        return main;
    }

    @Test
    public void noPartnerAppShowsFreeThemesAndLeaves() {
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
    public void partnerAppNotInstalledIsOffered() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.partner.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        setApps("{\"enable\":true,\"limit_daily\":2,\"limit_lifetime\":5,\"app_content\":["
                + "{\"title\":\"Installed\",\"package_name\":\"com.partner.installed\"},"
                + "{\"title\":\"Photo Editor\",\"package_name\":\"com.partner.photo\"}]}");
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
