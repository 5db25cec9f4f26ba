package com.bralerix.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import privacy.PrivacyDialogHelper;
import server.LocalServer;

/** First run: the privacy dialog comes after the consent check and shows its text and labelled buttons; agree is remembered, decline leaves, and the listed regions get no decline. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Before
    public void setUp() {
        LocalServer.start();
        PrivacyDialogHelper.dialog = null; // a new process
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private Dialog firstRun(String simCountry, MainActivity[] out) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
        out[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the privacy dialog shows", dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_agree) != null);
        return dialog;
    }

    @Test
    public void agreeIsRemembered() {
        MainActivity[] main = new MainActivity[1];
        Dialog dialog = firstRun("us", main);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_no).getVisibility());
        assertEquals("Please read our Privacy policy before you start. Tap Agree to accept it.",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Agree", ((TextView) dialog.findViewById(R.id.btn_agree)).getText().toString());
        assertEquals("Decline", ((TextView) dialog.findViewById(R.id.btn_no)).getText().toString());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main[0]).getBoolean("isAgree", false));
        assertFalse(main[0].isFinishing());
    }

    @Test
    public void declineLeavesTheApp() {
        MainActivity[] main = new MainActivity[1];
        firstRun("us", main).findViewById(R.id.btn_no).performClick();
        assertTrue(main[0].isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main[0]).getBoolean("isAgree", false));
    }

    @Test
    public void listedRegionHasNoDecline() {
        Dialog dialog = firstRun("de", new MainActivity[1]);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
    }
}
