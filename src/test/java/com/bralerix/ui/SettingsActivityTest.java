package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import com.android.inputmethod.latin.ImeHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sticker.store.SettingsFragment;

/** B2: a keyboard preference changed on the settings screen is stored and the keyboard follows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void doubleSpacePeriodTurnedOffIsStoredAndTheKeyboardTypesTwoSpaces() {
        ImeHost host = new ImeHost();
        host.tap('h', 'i', ' ', ' ');
        assertEquals("hi. ", host.text.toString());

        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsFragment page = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        page.findPreference("pref_key_use_double_space_period").performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_key_use_double_space_period", true));

        host.tap('o', 'k', ' ', ' ');
        assertEquals("hi. ok  ", host.text.toString());
    }
}
