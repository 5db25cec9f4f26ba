package com.bralerix.ui.britenix.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import store.Ui;

/** Text art detail (D15): a catalogue item's title and texts from the server; an unknown key shows the error page. */
@RunWith(RobolectricTestRunner.class)
public class BritenixDetailActivityTest {

    @Before
    public void setUp() { LocalServer.start(); }

    @After
    public void tearDown() { LocalServer.stop(); }

    private static BritenixDetailActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BritenixDetailActivity.class)
                .putExtra("extra_britenix_key", key).putExtra("extra_britenix_type", 2);
        return Robolectric.buildActivity(BritenixDetailActivity.class, intent).setup().get();
    }

    @Test
    public void anItemsTextsAreShown() throws Exception {
        BritenixDetailActivity detail = open("ta_cat");
        Ui.shown(detail, "Cat");
        Ui.shown(detail, "=^.^=");
    }

    @Test
    public void anUnknownItemShowsTheErrorPage() throws Exception {
        BritenixDetailActivity detail = open("no_such_art");
        Ui.await(() -> Boolean.FALSE.equals(detail.getViewModel().getLoading().getValue()));
        assertEquals(true, detail.getViewModel().getError().getValue());
    }
}
