/*
 * Interface that SettingsFragment's host activity must implement to receive forwarded preference
 * clicks.
 */
package sticker.store;

import androidx.preference.Preference;

public interface PrefClickHandler {
    boolean handlePreference(Preference pref);
}
