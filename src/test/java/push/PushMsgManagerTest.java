package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.featureconfig.FeatureConfigManager;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.request.RequestManager;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import server.LocalServer;
import util.PrefUtils;

/** Push pull: messages from the push server become a notification whose tap opens its target, and keyboard red dots. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its feature list
public class PushMsgManagerTest {

    private Application app;
    private final AtomicInteger ok = new AtomicInteger(), failed = new AtomicInteger();
    private final PushMsgManager.PullCallback callback = new PushMsgManager.PullCallback() {
        @Override public void onSuccess() { ok.incrementAndGet(); }
        @Override public void onError() { failed.incrementAndGet(); }
    };

    @Before
    public void setUp() {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        RequestManager.getInstance().init(app);
        // a new install: no pull history, preferences or message handler of an earlier app
        PushMsgManager.PushMsgManagerHolder.instance.shownIds = null;
        PrefUtils.prefs().edit().clear().commit();
        PushMessageHandler.instance = null;
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pulledMessagesNotifyOnceAndSetRedDots() throws Exception {
        PushMsgManager.PushMsgManagerHolder.instance.requestPush(callback);
        waitFor(() -> posted().size() == 1 && PrefUtils.getString("msg", "").length() > 0);
        assertEquals(1, ok.get());
        Notification n = posted().get(0);
        assertEquals("New theme: Skull", shadowOf(n).getContentTitle().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.bralerix.ui.entry.EntryActivity", tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("open_page", 0));
        assertEquals("skull", tap.getStringExtra("theme_key"));
        assertTrue(PrefUtils.getString("msg", "").startsWith("1"));

        PushMsgManager.PushMsgManagerHolder.instance.requestPush(callback);
        waitFor(() -> ok.get() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a message already shown is not shown again", 1, posted().size());
    }

    @Test
    public void aMessageIsPulledAndShownWhenTheKeyboardIsHidden() throws Exception {
        // the start-up feature list turns the pull on; it runs from 16:00 on: an evening
        waitFor(() -> "1".equals(FeatureConfigManager.Holder.instance.getString("feat_pull_msg", "0")));
        TimeZone zone = TimeZone.getDefault();
        int hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (20 - hour + 24) % 24)));
        try {
            RunningKeyboard keyboard = new RunningKeyboard();
            keyboard.ime.onFinishInputView(true);
            waitFor(() -> posted().size() == 1);
            assertEquals("New theme: Skull", shadowOf(posted().get(0)).getContentTitle().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anUnreachableServerReportsAnError() throws Exception {
        LocalServer.stop();
        PushMsgManager.PushMsgManagerHolder.instance.requestPush(callback);
        waitFor(() -> failed.get() == 1);
        assertEquals(0, posted().size());
    }
}
