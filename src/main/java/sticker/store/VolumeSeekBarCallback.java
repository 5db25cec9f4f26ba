/*
 * Maps the keypress sound volume, stored as a float fraction, onto an integer percent seek bar.
 * readValue and readDefaultValue multiply by 100 and truncate, while writeValue and previewValue
 * divide by 100. A slider value of 35 is therefore stored as 0.35f and previewed at that volume.
 * The default comes from the keypress_volumes array resource via ResourceArrays.
 */
package sticker.store;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import app.startup.AppSettings;
import app.text.ResourceArrays;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;
import service.ServiceManager;
import service.ServiceType;
import util.Logger;

public final class VolumeSeekBarCallback implements SeekBarPreference.ValueCallback {
    public final Resources resources;
    public final SharedPreferences preferences;
    public final AudioManager audioManager;

    public VolumeSeekBarCallback(SharedPreferences preferences, Resources resources, AudioManager audioManager) {
        this.preferences = preferences;
        this.resources = resources;
        this.audioManager = audioManager;
    }

    @Override
    public final String formatValue(int value) {
        // Negative values show the system-default label; other values print as bare integers, such
        // as "40".
        if (value < 0) {
            return this.resources.getString(R.string.settings_system_default);
        }
        return Integer.toString(value);
    }

    @Override
    public final int readValue() {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        appSettings.getKeypressSoundVolume();
        // The int cast truncates, so a stored 0.349f reads back as 34 rather than 35.
        return (int) (appSettings.getKeypressSoundVolume() * 100.0f);
    }

    @Override
    public final void previewValue(int value) {
        // Plays the sound effect at the slider value divided by 100; for example, 50 plays at 0.5.
        this.audioManager.playSoundEffect(5, ((float) value) / 100.0f);
    }

    @Override
    public final void writeValue(int value, String key) {
        this.preferences.edit().putFloat(key, ((float) value) / 100.0f).apply();
    }

    @Override
    public final int readDefaultValue() {
        float volume;
        Resources resources = this.resources;
        try {
            // If the default string can't be parsed, the error is logged and the default becomes
            // 0, which the slider shows as "0".
            volume = Float.parseFloat(ResourceArrays.getDefaultValue(resources, R.array.keypress_volumes));
        } catch (Exception e) {
            Logger.log(e);
            volume = 0.0f;
        }
        return (int) (volume * 100.0f);
    }

    @Override
    public final void clearValue(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
