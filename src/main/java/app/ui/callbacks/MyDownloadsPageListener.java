/*
 * Keeps the downloads activity's current fragment in step with the pager: each page selection
 * looks up the fragment at that index, notifies the activity when one exists, and always asks for
 * the options menu to be rebuilt.
 */
package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.ui.MyDownloadsActivity;

/**
 * Listener to be used in MyDownloadsActivity
 */
public final class MyDownloadsPageListener implements ViewPager.OnPageChangeListener {

    public final MyDownloadsActivity activity;

    public MyDownloadsPageListener(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // left empty for OnPageChangeListener
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // left empty for OnPageChangeListener
    }

    @Override
    public final void onPageSelected(int position) {
        // The page position indexes activity.fragments directly, so the list needs one entry per
        // pager page; a null entry is stored as is.
        activity.currentFragment = (BaseTrackFragment) activity.fragments.get(position);
        // A null fragment skips the change notification, but the menu is still invalidated below.
        if (activity.currentFragment != null) {
            activity.onCurrentFragmentChanged();
        }
        activity.invalidateOptionsMenu();
    }
}
