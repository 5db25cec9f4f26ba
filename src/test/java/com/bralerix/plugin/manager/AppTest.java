package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import com.android.billingclient.api.DateUtils;
import com.bralerix.ui.main.MainActivity;
import com.smartcross.app.receiver.PresentReceiver;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import service.ServiceManager;
import service.ServiceType;
import util.PrefUtils;

/** Process start: App from the manifest registers its receivers, starts its service modules and marks the first launch; the main screen records the day's user. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startUpRunsItsWholeOnCreate() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.getContext());
        boolean present = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            present |= w.broadcastReceiver instanceof PresentReceiver && w.intentFilter.hasAction(Intent.ACTION_USER_PRESENT);
        }
        assertTrue("user-present receiver", present);

        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ServiceManager.instance.services.containsKey(ServiceType.SERVICE_LOG));
        assertTrue(ServiceManager.instance.services.containsKey(ServiceType.SERVICE_SETTING));
        assertTrue(ServiceManager.instance.services.containsKey(ServiceType.SERVICE_STATE));
        assertFalse("first launch recorded", PreferenceManager.getDefaultSharedPreferences(app).getBoolean("app_launch", true));
    }

    @Test
    public void openingTheMainScreenRecordsTheDaysUser() {
        server.LocalServer.start();
        try {
            assertEquals("", PrefUtils.getString("dau_reporter_date", ""));
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(DateUtils.today(), PrefUtils.getString("dau_reporter_date", ""));
        } finally {
            server.LocalServer.stop();
        }
    }
}
