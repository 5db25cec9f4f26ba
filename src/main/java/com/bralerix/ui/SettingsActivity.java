package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.zombie.skull.R;

import app.keyboard.model.KeyboardPrefs;
import sticker.store.SettingsFragment;

/** Keyboard preferences (B2): a title over the settings page; a changed setting reloads the keyboard's. */
public class SettingsActivity extends AppCompatActivity {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(R.string.title_preferences);
        root.addView(titleView);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new SettingsFragment()).commit();
        }
    }

    // the keyboard reads its settings again when it next shows
    public void onPreferencesChanged() {
        KeyboardPrefs.pendingUpdate = true;
    }
}
