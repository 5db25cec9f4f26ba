/*
 * Connects the keypress-vibration slider to SharedPreferences and AppSettings. It reads the stored
 * and default durations, writes or removes the key, vibrates once with a chosen value as feedback,
 * and formats the label text.
 */
package sticker.store;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;

import app.input.AudioHapticManager;
import app.startup.AppSettings;

public final class SeekBarPrefBinding implements SeekBarPreference.ValueProxy {
        public final SharedPreferences preferences;
        public final Resources resources;

        public SeekBarPrefBinding(SharedPreferences prefs, Resources res) {
            preferences = prefs;
            resources = res;
        }

        @Override
        public int readValue() {
            return AppSettings.readKeypressVibrationDuration(preferences, resources);
        }

        @Override
        public int readDefaultValue() {
            return AppSettings.readDefaultKeypressVibrationDuration(resources);
        }

        @Override
        public void feedbackValue(int value) {
            // The value goes straight to the shared vibration manager, so the user feels the
            // duration being picked.
            AudioHapticManager.getInstance().vibrate(value);
        }

        @Override
        public void removeValue(String key) {
            preferences.edit().remove(key).apply();
        }
        @Override
        public void writeValue(int value, String key) {

            preferences.edit().putInt(key, value).apply();
        }
        @Override
        public String getValueText(int value) {
            // A negative value shows the system-default label instead of a duration; for example,
            // 50 becomes the milliseconds unit string formatted with "50".
            return value < 0 ? resources.getString(R.string.settings_system_default)
                    : resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
        }
    }
