package com.bralerix.ui.themes.detail.style2;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.theme.ThemeManager;
import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.zombie.skull.R;
import io.ApplyState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** The second theme detail style: a free theme is downloaded in place and applied to the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailStyle2ActivityTest {

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void aFreeThemeIsDownloadedInPlaceAndApplied() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ThemeDetailStyle2Activity detail = Robolectric.buildActivity(ThemeDetailStyle2Activity.class,
                new Intent(app, ThemeDetailStyle2Activity.class).putExtra("key", "skull")).setup().get();
        await(() -> detail.getViewModel().getApplyState().getValue() != null);
        assertEquals(ApplyState.FREE, detail.getViewModel().getApplyState().getValue());

        detail.findViewById(R.id.tvAction).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        await(() -> detail.getViewModel().getApplyState().getValue() == ApplyState.APPLY);

        detail.findViewById(R.id.tvAction).performClick();
        assertTrue(ThemeManager.getInstance().isCurrentTheme("com.example.theme.skull"));
        assertEquals(ApplyState.APPLIED, detail.getViewModel().getApplyState().getValue());
    }
}
