/*
 * Preference click listener that reports every click as handled and does nothing else.
 */
package sticker.store;

import androidx.preference.Preference;

public final class NoOpClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
