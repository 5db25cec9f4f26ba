package installreferrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import common.PrefsProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install attribution: the first start of the app reads Play's install referrer and reports it, once. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTrackerTest {

    @Test
    public void theFirstStartReadsTheReferrerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("read and reported", PrefsProvider.getPreferences(app).getBoolean("PlayCampaignReceiver", false));
        // the version App keeps from now on: later starts don't read it again
        assertEquals(18, app.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE).getInt("last_version", 0));
    }
}
