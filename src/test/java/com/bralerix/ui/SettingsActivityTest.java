package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.android.inputmethod.latin.ImeHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.List;

/** B2: a keyboard preference changed on the settings screen is stored and the keyboard follows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void doubleSpacePeriodTurnedOffIsStoredAndTheKeyboardTypesTwoSpaces() {
        ImeHost host = new ImeHost();
        host.tap('h', 'i', ' ', ' ');
        assertEquals("hi. ", host.text.toString());

        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        open(activity, "pref_advanced_settings");
        open(activity, "pref_key_use_double_space_period");
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_key_use_double_space_period", true));

        host.tap('o', 'k', ' ', ' ');
        assertEquals("hi. ok  ", host.text.toString());
    }

    /** The page on show. */
    static PreferenceFragmentCompat page(SettingsActivity activity) {
        ShadowLooper.idleMainLooper();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return (PreferenceFragmentCompat) pages.get(pages.size() - 1);
    }

    /** Clicks the page's preference of the key; returns the texts of the page on show then. */
    static String open(SettingsActivity activity, String key) {
        page(activity).findPreference(key).performClick();
        return texts(page(activity).getListView());
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void generalPageOpensTheAdvancedPageItsAutoCorrectPageAndALanguagesPage() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        String general = texts(page(activity).getListView());
        assertTrue(general, general.contains("Auto-correction|") && general.contains("Advanced settings|"));
        String advanced = open(activity, "pref_advanced_settings");
        assertTrue(advanced, advanced.contains("Double-space period|"));
        assertEquals("Advanced settings", activity.titleView.getText().toString());
        String autoCorrect = open(activity, "pref_auto_correct_settings");
        assertTrue(autoCorrect, autoCorrect.contains("English (United States)|"));
        String language = open(activity, "pref_language_settings");
        assertTrue(language, language.contains("Auto correction|") && language.contains("Next-word suggestions|"));
    }
}
