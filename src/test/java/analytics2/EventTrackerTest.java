package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.agent.AgentCore;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.DauPrefs;
import server.LocalServer;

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

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && received().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void ordinaryEventsAreKeptRealtimeOnesPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventTracker.logEvent("push", "receive", "tech", new EventTracker.Extra().put("push_id", "1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        idle(100);
        assertTrue(received().isEmpty());
        String[] kept = new File(DauPrefs.getDataDir(app), "." + app.getPackageName() + AgentCore.channel + "operate").list();
        assertTrue(kept != null && kept.length > 0);

        EventTracker.logPushEvent("notify_rt", new EventTracker.Extra().put("push_id", "1"));
        idle(300);
        assertEquals(1, received().size());
        assertTrue(received().get(0).contains("\"iid\":\"notify_rt\""));
    }
}
