package analytics2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import analytics.StatManager;
import app.startup.AdIdProvider;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.DauPrefs;
import server.LocalServer;
import service.ServiceManager;
import service.ServiceType;

/** Events: an ordinary one is kept for the next batch, a real-time one is posted to the collector at once. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Before
    public void setUp() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static List<String> received() {
        synchronized (LocalServer.get().received) {
            return new ArrayList<>(LocalServer.get().received);
        }
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void ordinaryEventsAreKeptRealtimeOnesPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventTracker.logEvent("push", "receive", "tech", new EventTracker.Extra().put("push_id", "1"));
        // the log service's expiry, which ServiceManager runs 10 s after creating it, starts the agent's sending
        ServiceManager.<AdIdProvider>getService(ServiceType.SERVICE_LOG).onDestroy();
        waitFor(() -> DauPrefs.getFiles(StatManager.getInstance(app).context, "operate").size() > 0);
        assertTrue(DauPrefs.getFiles(StatManager.getInstance(app).context, "operate").size() > 0);
        assertFalse(String.join("", received()).contains("\"iid\":\"receive\""));

        EventTracker.logPushEvent("notify_rt", new EventTracker.Extra().put("push_id", "1"));
        waitFor(() -> String.join("", received()).contains("\"iid\":\"notify_rt\""));
        assertTrue(String.join("", received()).contains("\"iid\":\"notify_rt\""));
    }
}
