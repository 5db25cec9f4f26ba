package app.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.PrefUtils;

/** The reminder push: shown from 9 to 22 h to a user whose keyboard is not set up, until two went unclicked. */
@RunWith(RobolectricTestRunner.class)
public class SilentPushTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** A time zone in which the local hour is now [hour]. */
    private static void localHour(int hour) {
        int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
    }

    @Test
    public void atMostTwoUnclickedPushesWithinTheHours() {
        Application app = RuntimeEnvironment.getApplication();
        localHour(3);
        new SilentPush.SilentPushTask(app).run();
        assertEquals("not at night", 0, PrefUtils.getInt("sp_push_count", 0));

        localHour(12);
        for (int i = 0; i < 3; i++) {
            new SilentPush.SilentPushTask(app).run();
        }
        assertEquals("the third waits for a click", 2, PrefUtils.getInt("sp_push_count", 0));
        assertEquals(2, PrefUtils.getInt("sp_push_no_click_count", 0));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
