/*
 * Handles changes to the clipboard enable checkbox in ClipboardPanel. Checking it restores the
 * clear button, and when the panel has a store, each change toggles the guide overlay and saves
 * the new state under pref_clip_switch.
 */
package clipboard2;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import analytics2.EventTracker;
import com.bralerix.plugin.manager.App;

import util.PrefUtils;

public final class ClipboardSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ClipboardPanel panel;

    public ClipboardSwitchListener(ClipboardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Report parameters
        String reportClickHotKey = EventTracker.lang;
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", App.getContext().getPackageName());
        bundle.putString("themeVersion", "20180126");
        bundle.putString("state", isChecked ? "on" : "off");

        if (isChecked) {
            panel.clearButton.setEnabled(true);
            panel.clearButton.setAlpha(1.0F);
        }

        if (panel.clipboardStore != null) {
            // The guide flips on every change: if it is hidden or was never inflated, showGuide
            // runs; if it is visible, it is hidden. Example: unchecking the box while the guide is
            // gone shows the guide and disables the clear button.
            if (panel.guideView == null || panel.guideView.getVisibility() != View.VISIBLE) {
                panel.showGuide();
            } else {
                panel.guideView.setVisibility(View.GONE);
            }

            PrefUtils.putBoolean("pref_clip_switch", isChecked);
        }
    }
}
