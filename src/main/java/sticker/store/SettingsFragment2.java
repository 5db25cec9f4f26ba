/*
 * Builds the main keyboard settings screen and keeps it in step with AppSettings, obtained from
 * the settings service. onCreatePreferences loads the XML, caches the vibrate, voice-input and
 * auto-correction checkboxes, and drops entries the configuration or device can't support. It also
 * registers the fragment as a SharedPreferences listener, and onDestroy unregisters it. Each
 * change then passes through onSharedPreferenceChanged, which mirrors the value into AppSettings,
 * flags or triggers a keyboard reload for keys that change the layout, requests a backup, and
 * re-syncs the checkboxes. onResume re-reads vibrate, sound and auto-correction state from the
 * service.
 */
package sticker.store;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import app.startup2.AppContextHolder;
import app.input.AppLocale;
import app.input.AudioHapticManager;
import app.startup.AppSettings;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;
import service.ServiceManager;
import service.ServiceType;
import sticker.KeyboardSpec;

import java.util.Map;

public class SettingsFragment2 extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These fields are cached by onCreatePreferences from the keys "pref_voice_input_key",
     * "vibrate_on" and "auto_correction". onResume and the change listener then use them directly,
     * without looking them up again.
     */
    public CheckBoxPreference voiceInputPreference;
    public CheckBoxPreference vibratePreference;
    public CheckBoxPreference autoCorrectionPreference;
    /**
     * The host activity is cast here in onAttach and cleared in onDetach; click forwarding from
     * the advanced settings group goes through it.
     */
    public PrefClickHandler callback;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final int preferenceXmlId =
                R.xml.prefs_compat;
        addPreferencesFromResource(preferenceXmlId);

        vibratePreference = (CheckBoxPreference) findPreference(
                "vibrate_on");
        voiceInputPreference =
                (CheckBoxPreference) findPreference("pref_voice_input_key");
        autoCorrectionPreference =
                (CheckBoxPreference) findPreference("auto_correction");

        final FragmentActivity context = getActivity();
        final Resources res = getResources();

        // Initialises the locale singleton that onResume later queries through AppLocale.instance
        // for voice-input support.
        AppLocale.init(context);

        final AudioHapticManager audioAndHapticFeedbackManager =
                AudioHapticManager.getInstance();
        // Services are initialised here, before hasVibrator is queried at the end of this method.
        audioAndHapticFeedbackManager.initServices();

        final SharedPreferences preferences =
                getPreferenceManager().getSharedPreferences();
        // Registered here and unregistered in onDestroy, so changes are only handled between those
        // two points.
        preferences.registerOnSharedPreferenceChangeListener(this);

        final PreferenceGroup generalSettings =
                (PreferenceGroup) findPreference("general_settings");
        // When the config flag is false, the voice-input checkbox is taken out of the general
        // group entirely rather than just hidden.
        if (!res.getBoolean(
                R.bool.config_enable_show_voice_key_option)) {
            generalSettings.removePreference(voiceInputPreference);
        }
        // The vibration duration seek bar reads, formats, previews and stores its value through
        // VibrationDurationCallback, which writes to these same preferences.
        final SeekBarPreference vibrationDurationPref =
                (SeekBarPreference) findPreference("pref_vibration_duration_settings");
        if (vibrationDurationPref != null) {
            vibrationDurationPref.setValueProxy(
                    new VibrationDurationCallback(preferences, res));
        }

        // Copies vibrate and sound state from AppSettings into the checkboxes, and enables the
        // duration seek bar only while vibration is on.
        syncPreferenceStates();

        final CheckBoxPreference customSelectorBarPreference =
                (CheckBoxPreference) findPreference("pref_selector_bar");
        final CheckBoxPreference pushKeyPreference =
                (CheckBoxPreference) findPreference("pref_push_key");
        final PreferenceGroup advancedSettings =
                (PreferenceGroup) findPreference("pref_advanced_settings");
        // Clicks on the advanced settings group go to the host activity's handler; its boolean
        // result tells the preference framework whether the click was handled.
        advancedSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public final boolean onPreferenceClick(Preference preference) {
                return callback.handlePreference(preference);
            }
        });

        String description = getString(
                R.string.prefs_sticker2_description);
        int descriptionLength = description.length();
        if (descriptionLength > 1 && description.endsWith(".")) {
            description.substring(0, descriptionLength - 1);
        }

        // Devices without a vibrator lose the vibrate checkbox. Later setCheckBoxChecked calls
        // then find no "vibrate_on" entry and skip it.
        if (!AudioHapticManager.getInstance().hasVibrator()) {
            generalSettings.removePreference(vibratePreference);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        callback = (PrefClickHandler) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onDestroy() {
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Seek bar preferences open their own dialog, hosted by this fragment; every other
        // preference type falls back to the framework's dialog handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final AppSettings settings =
                (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);

        {
            // Each return to the foreground re-reads vibrate and sound state from the settings
            // service into the checkboxes.
            final String prefKey = "vibrate_on";
            final boolean value = settings.isVibrateOn();
            setCheckBoxChecked(prefKey, value);
        }

        {
            final String prefKey = "sound_on";
            final boolean value = AppSettings.isSoundOn();
            setCheckBoxChecked(prefKey, value);
        }

        // Checked on every resume, relying on AppLocale.init having run in onCreatePreferences.
        if (!AppLocale.instance.isVoiceInputAvailable()) {
            getPreferenceScreen().removePreference(voiceInputPreference);
        }

        // The checkbox is always made visible, then its checked state is recomputed from the
        // stored threshold.
        autoCorrectionPreference.setVisible(true);
        updateAutoCorrectionState();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void updateAutoCorrectionState() {
        Context mContext = AppContextHolder.getInstance().getContext();
        String offStatus = mContext.getString(R.string.auto_correction_threshold_mode_index_off);
        // modestStatus holds the stored "auto_correction_threshold" value from default shared
        // preferences, with the modest index string as fallback when nothing is stored. The
        // checkbox is checked whenever that value differs from the off index. A stored off index
        // unchecks it; a missing entry falls back to modest and checks it, as long as the modest
        // and off strings differ.
        String modestStatus = AppSettings.getAutoCorrectionThreshold(
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext),
                mContext.getString(R.string.auto_correction_threshold_mode_index_modest));
        autoCorrectionPreference.setChecked(!offStatus.equals(modestStatus));
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences prefs,
                                          final String key) {
        final ServiceType SERVICE_SETTING = ServiceType.SERVICE_SETTING;
        final FragmentActivity activity = getActivity();
        // A change that arrives with no host activity is logged and dropped, since the backup
        // request and activity notification below both need the activity.
        if (activity == null) {
            Log.w("SettingsFragment",
                    "onSharedPreferenceChanged called before activity starts.");
            return;
        }
        // This key returns before the backup request, the re-sync and the reload handling below,
        // unlike every other key.
        if (key.equals("PREF_SHARE_FILE_NAME"))
            return;
        try {
            // Layout, recent-emoji, font, theme-package and dictionary-time keys skip the value
            // parsing and the switch. They still fall through to the backup, sync and reload steps
            // after the try block.
            if (key.equals("pref_keyboard_layout")
                    || key.equals("emoji_recent_keys")
                    || key.startsWith("pref_keyboard_font")
                    || key.equals("pref_apktheme_package_name"))
            ;
            else if (key.equals("last_user_dictionary_write_time"))
                ;
            else {
                final Map<String, ?> prefs_map = prefs.getAll();
                // A removed key maps to null here. The resulting NullPointerException, like any
                // other failure in this block, is caught below and only printed, and the steps
                // after the try still run.
                final String v = prefs_map.get(key).toString();
                // vv is true only for the exact string "true"; any other value, including numbers
                // and text, yields false. Only the boolean cases of the switch use it.
                boolean vv = v.equals("true");
                if (!vv && !v.equals("false")) {
                    ;
                }

                AppSettings settings = ((AppSettings) ServiceManager.getService(SERVICE_SETTING));

                switch (key) {
                    case "auto_cap":
                        // Boolean settings are mirrored twice: into the AppSettings field as 1 or
                        // 0, and into AppSettings' own preference store. The running settings
                        // object therefore sees the change without re-reading this fragment's
                        // preferences.
                        settings.autoCap = vv ? 1 : 0;
                        settings.prefs.edit().putBoolean("auto_cap", vv).apply();
                        break;
                    case "vibrate_on":
                        settings.vibrateOn = vv ? 1 : 0;
                        settings.prefs.edit().putBoolean("vibrate_on", vv).apply();
                        break;
                    case "sound_on":
                        settings.setSoundOn(vv);
                        break;
                    case "popup_on":
                        settings.popupOn = vv ? 1 : 0;
                        settings.prefs.edit().putBoolean("popup_on", vv).apply();
                        break;
                    case "pref_emoji_key":
                        break;
                    case "pref_push_key":
                        break;
                    case "gesture_input":
                        break;
                    case "pref_number_input_key":
                        // The number-key and selector-bar flags are static on AppSettings; the
                        // reload block after the try rebuilds the keyboard for them.
                        AppSettings.numberInputKeyEnabled = vv;
                        break;
                    case "pref_selector_bar":
                        AppSettings.selectorBarEnabled = vv;
                        break;
                    case "auto_correction":
                        // The branch follows the checkbox's current state. Turning it on restores
                        // the threshold saved under "previous_auto_correct_status", or the modest
                        // index if none was saved. Turning it off writes the off index. Either way
                        // the checkbox is then re-derived from the stored threshold.
                        if (autoCorrectionPreference.isChecked()) {
                            Context mContext = AppContextHolder.getInstance().getContext();
                            String highStatus = mContext.getString(
                                    R.string.auto_correction_threshold_mode_index_modest);
                            SharedPreferences preferences =
                                    PreferenceManager.getDefaultSharedPreferences(
                                            mContext);
                            String modeIdnex = preferences.getString(
                                    "previous_auto_correct_status", highStatus);
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                                                                    .putString("auto_correction_threshold", modeIdnex)
                                                                                    .apply();
                        } else {
                            Context mContext = AppContextHolder.getInstance().getContext();
                            String modeIdnex = mContext.getString(
                                    R.string.auto_correction_threshold_mode_index_off);
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                                                                    .putString("auto_correction_threshold", modeIdnex)
                                                                                    .apply();
                        }
                        updateAutoCorrectionState();
                        break;
                    // A threshold changed from elsewhere only re-derives the checkbox state.
                    case "auto_correction_threshold":
                        updateAutoCorrectionState();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notify that preferences have been updated
        new BackupManager(activity).dataChanged();

        getResources();
        // Every key that reaches this point re-syncs the vibrate and sound checkboxes and the
        // duration seek bar's enabled state.
        syncPreferenceStates();

        final AppSettings settings =
                (AppSettings) ServiceManager.getService(SERVICE_SETTING);
        // A keyboard size change only marks AppSettings for reload, and the emoji key reloads the
        // keyboard spec at once. Number-key and selector-bar changes do both, then send
        // "action_refresh_keyboard" as an in-process local broadcast.
        if (key.equals("keyboard_size_setting")) {
            settings.needsReload = true;
        } else if (key.equals("pref_emoji_key")) {
            KeyboardSpec.reload();
        } else if (key.equals("pref_number_input_key") || key.equals("pref_selector_bar")) {
            settings.needsReload = true;
            KeyboardSpec.reload();
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(
                    new Intent("action_refresh_keyboard"));
        }

        // A hosting SettingsActivity is told after every change that gets this far.
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).onPreferencesChanged();
        }


    }

    /**
     * Vibration state comes from the settings service. The duration seek bar is enabled only while
     * vibration is on, and setShouldDisableView makes its view render as disabled whenever the
     * preference is. A missing seek bar is skipped by both null checks.
     */
    public final void syncPreferenceStates() {
        final AppSettings settings =
                (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        final boolean vibrateOn = settings.isVibrateOn();
        setCheckBoxChecked("vibrate_on",
                vibrateOn);
        final Preference vibrationDurationPreference =
                findPreference("pref_vibration_duration_settings");
        if (vibrationDurationPreference != null) {
            vibrationDurationPreference.setEnabled(vibrateOn);
        }
        final Preference vibrationDurationPreferences =
                findPreference("pref_vibration_duration_settings");
        if (vibrationDurationPreferences != null) {
            vibrationDurationPreferences.setShouldDisableView(true);
        }
        final boolean soundOn = AppSettings.isSoundOn();
        setCheckBoxChecked("sound_on",
                soundOn);
    }

    /**
     * Does nothing when no preference has this key, for example after the vibrate or voice entry
     * was removed, or when the key names a non-checkbox preference.
     */
    public final void setCheckBoxChecked(String key, boolean shouldBeChecked) {
        final Preference preference = findPreference(key);
        if (preference instanceof CheckBoxPreference) {
            final CheckBoxPreference checkboxToChange =
                    (CheckBoxPreference) preference;
            checkboxToChange.setChecked(shouldBeChecked);
        }
    }
}
