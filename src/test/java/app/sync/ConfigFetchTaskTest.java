package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import app.agent.AgentCore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The statistics strategy: fetched from the config server and applied; not refetched within four hours; a failed fetch is noted. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTaskTest {

    private Context app;

    @Before
    public void setUp() {
        AgentCore.init(RuntimeEnvironment.getApplication());
        app = AgentCore.appContext;
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private SharedPreferences meta() {
        return app.getSharedPreferences("META_INFO", 0);
    }

    @Test
    public void theStrategyIsFetchedAppliedAndNotRefetchedSoon() throws InterruptedException {
        // the app's own forced fetch at start-up runs in parallel: let it end first
        for (int i = 0; i < 100 && !meta().contains("fetch_config_success"); i++) Thread.sleep(100);
        new ConfigFetchTask(app, "force").run();
        assertTrue(meta().getBoolean("fetch_config_success", false));
        assertEquals(5, meta().getInt("data_config_id", 0));

        LocalServer.stop();
        new ConfigFetchTask(app, "normal").run();
        assertTrue("a normal fetch within four hours is skipped", meta().getBoolean("fetch_config_success", false));
        new ConfigFetchTask(app, "force").run();
        assertFalse(meta().getBoolean("fetch_config_success", true));
    }
}
