/*
 * Recolours the downloads screen's tabs whenever a tab becomes selected, passing the activity's
 * tab layout and the selected and normal colour resources to TabColorHelper; unselect and reselect
 * events do nothing.
 */
package app.ui.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.MyDownloadsActivity;

import tabs.TabColorHelper;

/**
 * Tab listener that updates the tab colors when a tab is selected
 */
public final class MyDownloadsTabListener implements TabLayout.OnTabSelectedListener {
    public final MyDownloadsActivity activity;

    public MyDownloadsTabListener(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tapping the tab that is already selected goes to onTabReselected instead, so colours are
        // refreshed only on a real selection change.
        TabColorHelper.updateTabColors(
                activity.tabLayout,
                R.color.download_tab_selected_text_color,
                R.color.download_tab_normal_color);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
