/*
 * Switches the downloads screen to a given tab without a page-change animation, then reapplies the
 * selected and normal tab colours. It does nothing while the activity has no view pager.
 */
package app.ui.callbacks;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.MyDownloadsActivity;

import app.tab.TabColorHelper;

public final class DownloadTabSelectRunnable implements Runnable {
    public final MyDownloadsActivity activity;
    public final int tabIndex;

    public DownloadTabSelectRunnable(MyDownloadsActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(tabIndex, false);
            TabColorHelper.applyTabColors(activity.tabLayout,
                    R.color.download_tab_selected_text_color,
                    R.color.download_tab_normal_color);
        }
    }
}
