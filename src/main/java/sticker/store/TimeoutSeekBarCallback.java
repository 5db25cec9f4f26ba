/*
 * Connects the long-press timeout seek bar to AppSettings. Reads come from the settings service,
 * and writes go both to the preference key and to the service's field. The default comes from
 * config_default_longpress_key_timeout, preview does nothing, and clearing removes only the stored
 * key.
 */
package sticker.store;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.startup.AppSettings;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;
import service.ServiceManager;
import service.ServiceType;

public final class TimeoutSeekBarCallback implements SeekBarPreference.ValueCallback {
    public final Resources resources;
    public final SharedPreferences preferences;

    public TimeoutSeekBarCallback(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public final int readValue() {
        return ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).getKeyLongPressTimeout();
    }

    @Override
    public final String formatValue(int value) {
        // The value is inserted as text into the milliseconds format; for example, 300 fills the
        // resource string with "300".
        return resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
    }

    @Override
    public final void previewValue(int value) {
    }

    @Override
    public final void writeValue(int value, String key) {
        // Writing both the preference and the in-memory field lets the running settings use the
        // new timeout without re-reading preferences.
        preferences.edit().putInt(key, value).apply();
        ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).keyLongPressTimeout = value;
    }

    @Override
    public final int readDefaultValue() {
        return resources.getInteger(R.integer.config_default_longpress_key_timeout);
    }

    @Override
    public final void clearValue(String key) {
        // Only the stored key is removed; AppSettings.keyLongPressTimeout keeps whatever value was
        // last written.
        preferences.edit().remove(key).apply();
    }
}
