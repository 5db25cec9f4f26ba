package com.bralerix.ui;

import static app.home.HomeFragmentTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;

/** A theme's author opens the designer page: the designer's name over the designer's web page. */
@RunWith(RobolectricTestRunner.class)
public class DesignerActivityTest {

    @After
    public void tearDown() { LocalServer.stop(); }

    @Test
    public void theAuthorOfAServerThemeOpensTheDesignerPage() throws Exception {
        String base = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ThemeContentActivity theme = Robolectric.buildActivity(ThemeContentActivity.class,
                new Intent(app, ThemeContentActivity.class).putExtra("key", "skull")).setup().get();
        TextView author = theme.findViewById(R.id.tv_author_name);
        await(() -> author.getText().length() > 0);
        author.performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        DesignerActivity page = Robolectric.buildActivity(DesignerActivity.class, open).setup().get();
        assertEquals("Ann", ((TextView) page.findViewById(R.id.tvDesignerName)).getText().toString());
        assertEquals(base + "/scene?sk=ann", shadowOf((WebView) page.findViewById(R.id.designerPage)).getLastLoadedUrl());
    }
}
