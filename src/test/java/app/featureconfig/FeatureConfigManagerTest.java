package app.featureconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.LocalServer;

/** The feature list: the start-up fetch without a server leaves the defaults; fetched from the server, its values apply. */
@RunWith(RobolectricTestRunner.class)
public class FeatureConfigManagerTest {

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    @Test
    public void featureListFromTheServerApplies() throws Exception {
        FeatureConfigManager manager = FeatureConfigManager.Holder.instance;
        FeatureConfigManager.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", manager.getString("textface_tab", "0"));

        LocalServer.start();
        FeatureConfigManager.executor.submit(new FetchConfigTask(manager)).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", manager.getString("textface_tab", "0"));
        assertEquals(1, manager.getInt("sticker_icon_time", 2));
    }
}
