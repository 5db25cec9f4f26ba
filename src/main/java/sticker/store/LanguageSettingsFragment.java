/*
 * Preference screen that loads fixed settings from XML and then adds two per-language preferences
 * in code: an auto-correction threshold list and a next-word prediction checkbox. Both keys are
 * built from keyPrefix, which must be set before onActivityCreated runs. Changes to the threshold
 * reach onSharedPreferenceChanged, which calls updateNextWordState so the checkbox is enabled only
 * while auto-correction is not off.
 */
package sticker.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.preference.SeekBarPreference;

import app.startup2.AppContextHolder;

public class LanguageSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ListPreference thresholdPref;
    public CheckBoxPreference nextWordPref;
    /**
     * Prepended to both preference keys; if it is still null when onActivityCreated runs, Java
     * string concatenation makes the keys start with "null".
     */
    public String keyPrefix;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_language_settings);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These two preferences are built in code because their keys depend on keyPrefix, which is
        // only known at runtime.
        thresholdPref = new ListPreference(getContext());
        String key = keyPrefix + "_auto_correction_threshold";
        thresholdPref.setKey(key);
        thresholdPref.setPersistent(true);
        thresholdPref.setTitle(R.string.auto_correction);
        thresholdPref.setEntries(R.array.auto_correction_threshold_modes);
        thresholdPref.setEntryValues(R.array.auto_correction_threshold_mode_indexes);
        // Selects the entry value at position 1 of the index array before the preference is added
        // to the screen.
        thresholdPref.setValueIndex(1);
        thresholdPref.setSummary(R.string.auto_correction_summary);
        getPreferenceScreen().addPreference(thresholdPref);
        nextWordPref = new CheckBoxPreference(getContext());
        nextWordPref.setKey(keyPrefix + "_next_word_prediction");
        nextWordPref.setPersistent(true);
        nextWordPref.setTitle(R.string.bigram_prediction);
        nextWordPref.setSummary(R.string.bigram_prediction_summary);
        // Must run after thresholdPref is created and configured, because updateNextWordState
        // reads its current value.
        updateNextWordState();
        getPreferenceScreen().addPreference(nextWordPref);
        // Registered last, so change callbacks only arrive once both preferences exist.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // SeekBar preferences open their own dialog, hosted by this fragment; every other
        // preference type uses the default dialog handling.
        if (preference instanceof SeekBarPreference) {
            ((SeekBarPreference) preference).showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to this language's threshold key affects the checkbox; other keys are
        // ignored.
        if (key.equals(keyPrefix + "_auto_correction_threshold")) {
            updateNextWordState();
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        // A divider height of 0 removes the lines drawn between preference rows.
        setDividerHeight(0);
    }

    // next-word prediction is disabled while auto correction is off
    public final void updateNextWordState() {
        Context context = AppContextHolder.getInstance().getContext();
        String offValue = context.getResources().getString(R.string.auto_correction_threshold_mode_index_off);
        String currentValue = thresholdPref.getValue();
        // For example, if the stored threshold equals the off index string, enable is false and
        // the checkbox is greyed out; any other value enables it.
        boolean enable = !currentValue.equals(offValue);
        nextWordPref.setEnabled(enable);
    }
}
