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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The Remote Config flag "force_update" opens the blocking update dialog on the main screen; its button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {
    private Application app;

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
        ForceUpdateHelper.INSTANCE.setExecuted(false); // a new process
    }

    @After
    public void tearDown() {
        setFlag("");
        LocalServer.stop();
    }

    private static void setFlag(String json) {
        RemoteConfig.cache.remove("force_update");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("force_update", json));
    }

    private ForceUpdateDialogFragment openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.bralerix.ui.main.MainActivityTest.settle();
        return (ForceUpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("ForceUpdateDialogFragment");
    }

    @Test
    public void flagOnBlocksAndOpensTheStore() {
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
    public void flagOffOrBrokenShowsNothing() {
        setFlag("{\"enable\":false,\"gp_url\":\"https://play.google.com/x\"}");
        assertNull(openMain());
        ForceUpdateHelper.INSTANCE.setExecuted(false);
        setFlag("{enable:");
        assertNull(openMain());
    }
}
