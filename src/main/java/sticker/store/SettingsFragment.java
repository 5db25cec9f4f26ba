/*
 * Advanced keyboard settings screen built from an XML preference resource. onActivityCreated looks
 * up the preferences it manages, wires the clear-typing-data dialog and the slider value proxies,
 * and hides entries the device or build cannot use. onResume and the change handler read the
 * stored preference fields, so those lookups must run first. The fragment listens to
 * SharedPreferences, and each change mirrors some boolean keys into the AppSettings service,
 * requests a backup, resets cached auto-correction values, and refreshes summaries and enabled
 * states. onDestroy unregisters the listener and closes any open dialog.
 */
package sticker.store;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;

import app.input.AppLocale;
import app.input.AudioHapticManager;
import app.startup.AppSettings;
import app.startup2.AppContextHolder;
import app.ui.ThemeUtils;
import dialog.NeonDialog;
import service.ServiceManager;
import service.ServiceType;
import sticker.KeyboardSpec;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * These preference references are set in onActivityCreated and stay null until then, yet
     * onResume and the change handler dereference them without checks.
     */
    public ListPreference suggestionPref;
    public ListPreference correctionPref;
    public CheckBoxPreference nextWordPref;
    public PreferenceScreen clearDataPref;
    /**
     * The clear-typing-data dialog currently shown, or null; dismissClearDialog keeps at most one
     * alive.
     */
    public NeonDialog clearDataDialog;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every key that onActivityCreated looks up without a null check must exist in this
        // resource, or that method throws.
        addPreferencesFromResource(R.xml.prefs_advanced_compat);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLocale.update(getContext());
        // Initialize the AudioHapticManager services
        AudioHapticManager.getInstance().initServices();
        final Resources resources = getResources();
        final SharedPreferences shared = getPreferenceManager().getSharedPreferences();
        // Paired with the unregister in onDestroy, so changes reach this fragment only while it is
        // alive.
        shared.registerOnSharedPreferenceChangeListener(this);
        suggestionPref = findPreference("show_suggestions_setting");
        correctionPref = findPreference("auto_correction_threshold");
        nextWordPref = findPreference("next_word_prediction");
        clearDataPref = findPreference("pref_clear_typing_data");

        clearDataPref.setSummary(
                getString(
                        R.string.pref_clear_typing_data_content,
                        getString(com.zalrara.modulesystem.R.string.app_name)));
        clearDataPref.setOnPreferenceClickListener(
                preference -> {
                    // Closes any earlier dialog first, so repeated clicks never stack two dialogs.
                    dismissClearDialog();
                    NeonDialog.Builder builder = new NeonDialog.Builder(getActivity());
                    builder.customView(R.layout.dialog_clear_typing_data);
                    builder.positiveText(R.string.dialog_yes);
                    // Both buttons get a colour state list built from the app main colour, and
                    // each colour has its matching Set flag raised.
                    builder.positiveColor =
                            ThemeUtils.createColorStateList(
                                    getActivity(), getResources().getColor(R.color.app_main_color));
                    builder.positiveColorSet = true;
                    builder.negativeColor =
                            ThemeUtils.createColorStateList(
                                    getActivity(), getResources().getColor(R.color.app_main_color));
                    builder.negativeColorSet = true;
                    // Yes shows the success toast and then dismisses; cancel only dismisses.
                    builder.onPositive = new ClearDataConfirmListener(this);
                    builder.negativeText(R.string.dialog_cancel);
                    builder.onNegative = new ClearDataCancelListener(this);
                    clearDataDialog = new NeonDialog(builder);
                    // Outside touches and the Back key are both blocked, so only the two buttons
                    // can close this dialog.
                    clearDataDialog.setCanceledOnTouchOutside(false);
                    clearDataDialog.setOnKeyListener(new BackKeyListener());
                    clearDataDialog.show();
                    return true;
                });
        // This entry is cast to CheckBoxPreference, so the XML entry must be a checkbox; its
        // summary embeds the app name.
        Preference preference = (CheckBoxPreference) findPreference("pref_key_share");
        preference.setSummary(
                getString(
                        R.string.pref_key_share, getString(com.zalrara.modulesystem.R.string.app_name)));
        // Clicks on the share entry are swallowed. The next listener casts the host activity to
        // PrefClickHandler, so any activity hosting this fragment must implement that interface.
        preference.setOnPreferenceClickListener(new NoOpClickListener());
        // the auto-correct page opens from its host, as the general page's advanced group does
        findPreference("pref_auto_correct_settings").setOnPreferenceClickListener(
                pref -> ((PrefClickHandler) getActivity()).handlePreference(pref));

        // Hide keypress-vibration duration slider preference if vibrator doesn't exist.
        if (!AudioHapticManager.getInstance().hasVibrator()) {
            final Preference screen = findPreference("pref_vibration_duration_settings");
            // Hiding keeps the preference in the hierarchy, so the slider lookup below still finds
            // it and updateKeypressPrefs can still toggle it.
            screen.setVisible(false);
        }
        // Hide gesture-related features if gesture input is disabled by the build config.
        if (!resources.getBoolean(R.bool.config_gesture_input_enabled_by_build_config)) {
            final Preference screen = findPreference("gesture_typing_settings");
            screen.setVisible(false);
        }
        // Sliders are optional in the XML, hence the null checks. Each slider gets a proxy built
        // over the same shared preferences and resources.
        SeekBarPreference abJump = (SeekBarPreference) findPreference("pref_key_longpress_timeout");
        if (null != abJump) {
            abJump.setValueProxy(new TimeoutSeekBarCallback(shared, resources));
        }
        SeekBarPreference pref =
                (SeekBarPreference) findPreference("pref_vibration_duration_settings");
        if (null != pref) {
            pref.setValueProxy(new SeekBarPrefBinding(shared, resources));
        }
        final SeekBarPreference volumePref =
                (SeekBarPreference) findPreference("pref_keypress_sound_volume");
        if (volumePref != null) {
            // The volume proxy also receives the system audio manager; getActivity() must be
            // non-null here.
            final AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            volumePref.setValueProxy(
                    new VolumeSeekBarCallback(shared, resources, am));
        }
        // Sets the starting enabled state of the vibration and volume sliders from the current
        // AppSettings switches.
        updateKeypressPrefs();

        // Rebinds the list so the visibility and summary changes made above are drawn.
        getListView().getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onActivityCreated, then closes any clear-data dialog so
        // it does not outlive the fragment.
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        dismissClearDialog();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        // Restores the general title that onViewCreated replaced, unless the activity is already
        // finishing.
        if (activity instanceof SettingsActivity && !activity.isFinishing()) {
            ((SettingsActivity) activity).titleView.setText(R.string.title_preferences);
        }
        super.onDestroyView();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // SeekBarPreference shows its own dialog with this fragment passed in; other types use the
        // default handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the correction list visible on every resume, then re-reads the stored mode and
        // suggestion summary, which may have changed while paused.
        correctionPref.setVisible(true);
        updateAutoCorrectionPref();
        updateSuggestionSummary();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Skips one bookkeeping key and any key that was just removed, for example a slider reset
        // through removeValue. For a removed key getAll() has no value, so the toString below
        // would fail.
        if (key.equals("PREF_SHARE_FILE_NAME")
                || (sharedPreferences.getAll().get(key) == null)) {
            return;
        }
        // The AppSettings service keeps in-memory copies of several settings, and the switch below
        // keeps them in step with the preferences.
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        try {
            // Only the literal strings true and false set the flag; any other value, such as a
            // list value "2", leaves isEnable false.
            String v = sharedPreferences.getAll().get(key).toString();
            boolean isEnable = false;
            if (v.equals("true")) {
                isEnable = true;
            } else if (v.equals("false")) {
                isEnable = false;
            }
            // Changes to the excluded keys are not mirrored. Each of the six boolean keys in the
            // switch stores 1 or 0 on AppSettings and writes the boolean into the service's own
            // preferences object.
            if (!(key.equals("pref_keyboard_layout")
                    || key.equals("emoji_recent_keys")
                    || key.startsWith("pref_keyboard_font")
                    || key.equals("pref_apktheme_package_name")
                    || key.equals("last_user_dictionary_write_time"))) {
                switch (key) {
                    case "gesture_input":
                        settings.gestureInput = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("gesture_input", isEnable).apply();
                        break;
                    case "pref_gesture_preview_trail":
                        settings.gesturePreviewTrail = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("pref_gesture_preview_trail", isEnable).apply();
                        break;
                    case "pref_sliding_key_input_preview":
                        settings.slidingKeyInputPreview = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("pref_sliding_key_input_preview", isEnable).apply();
                        break;
                    case "next_word_prediction":
                        settings.nextWordPrediction = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("next_word_prediction", isEnable).apply();
                        break;
                    case "pref_key_use_double_space_period":
                        settings.doubleSpaceState = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("pref_key_use_double_space_period", isEnable).apply();
                        break;
                    case "pref_key_block_potentially_offensive":
                        settings.blockOffensive = isEnable ? 1 : 0;
                        settings.preferences.edit().putBoolean("pref_key_block_potentially_offensive", isEnable).apply();
                        break;
                }
            }
        } catch (Exception exception) {
            // A failure while mirroring is only printed; the backup request and refreshes below
            // still run.
            exception.printStackTrace();
        }
        // Tells the platform backup service that preferences changed, so they are included in the
        // next backup.
        new BackupManager(AppContextHolder.getInstance().getContext()).dataChanged();
        final Resources res = AppContextHolder.getInstance().getContext().getResources();
        switch (key) {
            case "auto_correction_threshold":
            case "pref_auto_correct_settings":
                // Both cached auto-correction values are set to -1 whenever either related key
                // changes.
                settings.autoCorrectionMode = -1;
                settings.autoCorrectionThreshold = -1.0F;
                break;
            case "keyboard_size_setting":
                // Only raises a flag on AppSettings; nothing is resized here.
                settings.keyboardSizeChanged = true;
                break;
            case "pref_emoji_key":
                KeyboardSpec.reload();
                break;
        }
        // Every change, whatever its key, refreshes the correction value, the suggestion summary
        // and the keypress slider states, and then notifies a SettingsActivity host.
        updateAutoCorrectionPref();
        updateSuggestionSummary();
        AppContextHolder.getInstance().getContext().getResources();
        updateKeypressPrefs();
        final Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).onPreferencesChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            ((SettingsActivity) activity).titleView.setText(R.string.advanced_settings);
        }
    }

    /**
     * Works whether there is no dialog or a hidden one, and always clears the field, so callers
     * need no checks first.
     */
    public final void dismissClearDialog() {
        if (null != clearDataDialog && clearDataDialog.isShowing()) {
            clearDataDialog.dismiss();
        }
        clearDataDialog = null;
    }

    /**
     * Reads the stored auto-correction mode, with modest as the default when it is unset, and
     * shows it in the list. Next-word prediction is enabled only when that mode is not off. The
     * last non-off mode is recorded under previous_auto_correct_status.
     */
    public final void updateAutoCorrectionPref() {
        final String maxMode =
                AppSettings.readAutoCorrectionMode(
                        PreferenceManager.getDefaultSharedPreferences(
                                AppContextHolder.getInstance().getContext()),
                        AppContextHolder.getInstance()
                                .getContext()
                                .getString(R.string.auto_correction_threshold_mode_index_modest));
        correctionPref.setValue(maxMode);
        final String offMode =
                AppContextHolder.getInstance()
                        .getContext()
                        .getResources()
                        .getString(R.string.auto_correction_threshold_mode_index_off);
        final String currentMode = correctionPref.getValue();
        final boolean isAutoCorrectionTurnedOff = currentMode.equals(offMode);
        // For example, when the mode equals the off index string, the next-word prediction
        // checkbox is greyed out.
        nextWordPref.setEnabled(!isAutoCorrectionTurnedOff);
        final String previousPrefValue =
                PreferenceManager.getDefaultSharedPreferences(
                                AppContextHolder.getInstance().getContext())
                        .getString(
                                "previous_auto_correct_status",
                                AppContextHolder.getInstance()
                                        .getContext()
                                        .getResources()
                                        .getString(
                                                R.string
                                                        .auto_correction_threshold_mode_index_modest));

        // If the mode is off, nothing is written, so the key keeps the last non-off mode. If the
        // key already equals the mode, the write is skipped.
        if (!previousPrefValue.equals(maxMode)
                && !offMode.equals(maxMode)) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putString("previous_auto_correct_status", maxMode)
                    .apply();
        }
    }

    /**
     * The stored value must be one of the list's entry values, and prefs_suggestion_visibilities
     * must follow the same order as those entries, because the label is picked by the value's
     * index.
     */
    public final void updateSuggestionSummary() {
        suggestionPref.setSummary(
                AppContextHolder.getInstance()
                        .getContext()
                        .getResources()
                        .getStringArray(R.array.prefs_suggestion_visibilities)[
                        suggestionPref.findIndexOfValue(suggestionPref.getValue())]);
    }

    /**
     * Enables the vibration-duration and sound-volume sliders only while AppSettings reports
     * vibration or sound on; a preference missing from the hierarchy is skipped.
     */
    public final void updateKeypressPrefs() {
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        final boolean isVibrateEnabled = settings.isVibrateOn();
        final Preference prefVibrationDuration =
                findPreference("pref_vibration_duration_settings");
        if (prefVibrationDuration != null) {
            prefVibrationDuration.setEnabled(isVibrateEnabled);
        }
        final boolean isSoundOn = settings.isSoundOn();
        final Preference vsVolume = findPreference("pref_keypress_sound_volume");
        if (vsVolume != null) {
            vsVolume.setEnabled(isSoundOn);
        }
    }
}
