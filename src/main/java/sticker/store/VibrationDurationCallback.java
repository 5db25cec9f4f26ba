/*
 * Backs the vibration-duration seek bar with the given preferences. Values are read through
 * AppSettings.getVibrationDuration, previewed by vibrating for the chosen duration, and stored as
 * an int under the preference key. Defaults come from AppSettings.getDefaultVibrationDuration, and
 * clearing removes the key.
 */
package sticker.store;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.input.AudioHapticManager;
import app.startup.AppSettings;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;

public final class VibrationDurationCallback implements SeekBarPreference.ValueCallback {
    public final Resources resources;
    public final SharedPreferences preferences;

    public VibrationDurationCallback(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public final String formatValue(int value) {
        // Negative values show the system-default label. For example, -1 reads as that label,
        // while 20 becomes the milliseconds text for "20".
        if (value < 0) {
            return this.resources.getString(R.string.settings_system_default);
        }
        return this.resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
    }

    @Override
    public final int readValue() {
        return AppSettings.getVibrationDuration(this.preferences, this.resources);
    }

    @Override
    public final void previewValue(int value) {
        // Each preview call vibrates once for the raw value in milliseconds.
        AudioHapticManager.getInstance().vibrate(value);
    }

    @Override
    public final void writeValue(int value, String key) {
        // Only the preference is written here; no settings-service field is updated.
        this.preferences.edit().putInt(key, value).apply();
    }

    @Override
    public final int readDefaultValue() {
        return AppSettings.getDefaultVibrationDuration(this.resources);
    }

    @Override
    public final void clearValue(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
