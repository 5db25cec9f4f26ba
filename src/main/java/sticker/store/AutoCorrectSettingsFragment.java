/*
 * Loads the auto-correct preference screen from XML and, once the host activity exists, appends
 * one clickable entry per active locale layout, titled with its display name. Each click is passed
 * to the host activity, which must implement PrefClickHandler, and the fragment holds that
 * reference only between attach and detach.
 */
package sticker.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

public class AutoCorrectSettingsFragment extends PreferenceFragmentCompat {

    public PrefClickHandler callback;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.prefs_auto_correct_settings);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is appended when the subtype container or its active list is null, and an empty
        // list adds no entries either.
        SubtypeContainer container = SubtypeContainer.getInstance();
        if (container != null) {
            ArrayList<LocaleLayout> subtypes = container.activeSubtypes;
            if (subtypes != null) {
                for (LocaleLayout localeLayout : subtypes) {
                    Preference preference = new Preference(getContext());
                    // Every generated entry shares this one key, so a handler that dispatches on
                    // key treats them all alike; only the title differs.
                    preference.setKey("pref_language_settings");
                    preference.setTitle(localeLayout.getDisplayName());
                    preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public final boolean onPreferenceClick(Preference preference) {
                            return callback.handlePreference(preference);
                        }
                    });
                    getPreferenceScreen().addPreference(preference);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement PrefClickHandler.
        callback = (PrefClickHandler) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.white);
        // A zero divider height removes the dividers drawn between preferences.
        setDividerHeight(0);
    }
}
