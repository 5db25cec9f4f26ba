package com.quaberia.diy.theme.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.ai.data.DiyBgAiItem;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

import app.zalrito.listeners.ThemeConfigHolder;

/** AI background: a photo, a style from the AI server, unlocked by a rewarded ad, rendered by the server. */
@RunWith(RobolectricTestRunner.class)
public class AiChooseStyleActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void unlockedStyleIsRenderedByTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, AiChooseStyleActivity.class).putExtra("download_url", Uri.fromFile(photo).toString());
        AiChooseStyleActivity page = Robolectric.buildActivity(AiChooseStyleActivity.class, intent).setup().get();
        settle();
        RecyclerView styles = page.findViewById(R.id.rvStyle);
        assertTrue(styles.getChildCount() > 0);
        styles.getChildAt(0).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("aiUnlock");
        // the first click loads the rewarded ad, the second shows it; the reward starts the rendering
        sheet.getView().findViewById(R.id.btnUnlockAd).performClick();
        settle();
        sheet.getView().findViewById(R.id.btnUnlockAd).performClick();
        settle();
        DiyBgAiItem item = page.getViewModel().getCurrentAiItem().getValue();
        assertEquals(2, item.getStatus());
        assertTrue(item.getTargetOnlineUrl().startsWith(System.getProperty("api.base.url") + "/ai/v1/image/"));

        // Apply closes the sheet and the page; the creator's background page lists the same item and uses it
        sheet.getView().findViewById(R.id.btnApply).performClick();
        settle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("aiUnlock"));
        assertTrue(page.isFinishing());
        assertEquals(Boolean.TRUE, ThemeConfigHolder.INSTANCE.getFinishEvent().getValue());
        assertSame(item, ThemeConfigHolder.INSTANCE.getSelectedItem().getValue());
    }

    @Test
    public void withoutAPhotoThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AiChooseStyleActivity page = Robolectric.buildActivity(AiChooseStyleActivity.class,
                new Intent(app, AiChooseStyleActivity.class)).setup().get();
        assertTrue(page.isFinishing());
    }
}
