package com.ikeyboard.theme.zombie.skull;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's pieces meet: aapt's R ids resolve through the resource apk that Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void rIdsResolveThroughTheLoadedResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.ikeyboard.theme.zombie.skull", app.getPackageName());
        assertEquals("Zombie Skull Keyboard", app.getString(R.string.app_name));
        // the manifest's application is the app's own, started as on a device
        assertEquals(com.bralerix.plugin.manager.App.class, app.getClass());
        assertEquals(app, com.bralerix.plugin.manager.App.getContext());
    }
}
