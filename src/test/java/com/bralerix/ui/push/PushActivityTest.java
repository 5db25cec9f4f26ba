package com.bralerix.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.ikeyboard.theme.zombie.skull.R;
import com.smartcross.app.pushmsg.PushMsgReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped cross-promotion push opens its landing page, whose button opens the promoted app in the store. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    private Intent tap(String app) {
        Application context = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(context, PushMsgReceiver.class).setAction("action_notify").putExtra("push_msg_data",
                "{\"pubId\":7,\"content\":{\"smartCrossList\":[" + app + "]}}");
        new PushMsgReceiver().onReceive(context, tap);
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheLandingPageAndItsAppInTheStore() {
        Intent landing = tap("{\"title\":\"Skull Game\",\"desc\":\"Play\",\"pkgname\":\"com.example.game\",\"open_type\":1}");
        assertEquals(PushActivity.class.getName(), landing.getComponent().getClassName());
        PushActivity page = Robolectric.buildActivity(PushActivity.class, landing).setup().get();
        assertEquals("Skull Game", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        page.findViewById(R.id.btnInstall).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example.game&"));
    }

    @Test
    public void aPromotionWithoutItsPackageClosesThePage() {
        PushActivity page = Robolectric.buildActivity(PushActivity.class, tap("{\"title\":\"No app\",\"open_type\":1}")).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
