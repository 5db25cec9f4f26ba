package com.bralerix.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.bralerix.plugin.manager.App;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up: the app's Application starts, the launcher shows the splash page and it hands over to the main screen with the intent's target tab. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void splashOpensTheMainScreenWithTheLaunchExtras() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, EntryActivity.class).putExtra("key_target", 1);
        Robolectric.buildActivity(EntryActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash hands over", started);
        assertEquals("com.bralerix.ui.main.MainActivity", started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("key_target", -1));
    }

    @Test
    public void splashWithATargetPassesItOnAndCloses() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, EntryActivity.class).putExtra("data", "keyboard");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bralerix.ui.main.MainActivity", started.getComponent().getClassName());
        assertEquals("keyboard", started.getStringExtra("launcher_type"));
        assertTrue(entry.isFinishing());
    }
}
