package app.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import app.remoteconfig.RemoteConfig;
import com.bralerix.ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import server.LocalServer;

/** The Remote Config flag "force_update" opens the blocking update dialog on the main screen; its button opens the store. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
public class ForceUpdateTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        ForceUpdateHelper.INSTANCE.setExecuted(false); // a new process
        store.Ui.newRemoteConfigProcess();
    }

    @After
    public void tearDown() {
        RemoteConfig.cache.remove("force_update");
        LocalServer.stop();
    }

    /** The flag as the Remote Config server publishes it. */
    private static void setFlag(String json) {
        LocalServer.get().setRemoteConfig("force_update", json);
    }

    /** The app started (fetching its Remote Config), then the main screen. */
    private ForceUpdateDialogFragment openMain() throws InterruptedException {
        app = store.Ui.started();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.bralerix.ui.main.MainActivityTest.settle();
        return (ForceUpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialogFragment");
    }

    @Test
    public void flagOnBlocksAndOpensTheStore() throws InterruptedException {
        setFlag("{\"enable\":true,\"text\":\"New version\",\"button\":\"Update\","
                + "\"gp_url\":\"https://play.google.com/store/apps/details?id=com.example.kb\"}");
        ForceUpdateDialogFragment dialog = openMain();
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());
        assertEquals("New version", dialog.getBinding().tvContent.getText().toString());
        shadowOf(app).clearNextStartedActivities();

        dialog.getBinding().tvBtn.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kb", store.getDataString());
    }

    @Test
    public void theServersFlagIsOffAndShowsNothing() throws InterruptedException {
        assertNull(openMain());
    }
}
