/*
 * Run once the image viewer is ready, this resumes the postponed enter transition and attaches a
 * page listener that keeps the tip indicator in step with the pager. Each selection compares the
 * new position with activity.startIndex, which serves as the last selected position. It animates
 * the indicator one step forward or back, then stores the position and publishes it under the
 * "image_show_page_selected" key.
 */
package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;
import com.bralerix.ui.ImageShowActivity;

import ui.tip.TipHideUpdater;
import ui.tip.TipShowUpdater;

public final class ImageShowPageListenerSetup implements Runnable {
    public final ImageShowActivity activity;

    public ImageShowPageListenerSetup(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.supportStartPostponedEnterTransition();
        activity.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Only moves of exactly one page animate. For example, going from 2 to 3 advances
                // the indicator, while a jump from 2 to 5 only updates startIndex and leaves the
                // indicator where it was.
                if (position - activity.startIndex == 1) {
                    TipIndicator indicator = activity.indicator;
                    int current = indicator.current;
                    // Clamped at the last dot: with count 5, the indicator never advances past
                    // index 4.
                    if (current < indicator.count - 1) {
                        indicator.current = current + 1;
                        // Old update listeners are removed first, so the shared animator drives
                        // only the updater for the new direction.
                        indicator.animator.removeAllUpdateListeners();
                        indicator.animator.addUpdateListener(new TipShowUpdater(indicator));
                        indicator.animator.start();
                    }
                } else if (position - activity.startIndex == -1) {
                    TipIndicator indicator = activity.indicator;
                    int current = indicator.current;
                    // Index 0 is the lower bound, so swiping back while on the first dot leaves
                    // the indicator unchanged.
                    if (current != 0) {
                        indicator.current = current - 1;
                        indicator.animator.removeAllUpdateListeners();
                        indicator.animator.addUpdateListener(new TipHideUpdater(indicator));
                        indicator.animator.start();
                    }
                }
                activity.startIndex = position;
                activity.stateSubscription.publish("image_show_page_selected", position);
            }
        });
    }
}
