package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.ikeyboard.theme.zombie.skull.R;

import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;
import sticker.store.AutoCorrectSettingsFragment;
import sticker.store.LanguageSettingsFragment;
import sticker.store.PrefClickHandler;
import sticker.store.SettingsFragment;
import sticker.store.SettingsFragment2;

/**
 * Keyboard preferences (B2): a title over the general page, which opens the advanced page, that the
 * auto-correct page and that a language's page; a changed setting reloads the keyboard's.
 */
public class SettingsActivity extends AppCompatActivity implements PrefClickHandler {
    public TextView titleView;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(R.string.title_preferences);
        root.addView(titleView);
        container = new FrameLayout(this);
        int containerId = savedInstanceState != null ? savedInstanceState.getInt("container_id", View.NO_ID) : View.NO_ID;
        container.setId(containerId != View.NO_ID ? containerId : View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new SettingsFragment2()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", container.getId());
    }

    // the page a preference opens, over the one it is on (back returns)
    @Override
    public boolean handlePreference(Preference pref) {
        Fragment page;
        switch (pref.getKey()) {
            case "pref_advanced_settings":
                page = new SettingsFragment();
                break;
            case "pref_auto_correct_settings":
                page = new AutoCorrectSettingsFragment();
                break;
            case "pref_language_settings":
                LanguageSettingsFragment language = new LanguageSettingsFragment();
                for (LocaleLayout subtype : SubtypeContainer.getInstance().activeSubtypes) {
                    if (subtype.getDisplayName().contentEquals(pref.getTitle())) {
                        language.keyPrefix = subtype.locale;
                    }
                }
                page = language;
                break;
            default:
                return false;
        }
        getSupportFragmentManager().beginTransaction().replace(container.getId(), page).addToBackStack(null).commit();
        return true;
    }

    // the keyboard reads its settings again when it next shows
    public void onPreferencesChanged() {
        ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).refreshPending = true;
    }
}
