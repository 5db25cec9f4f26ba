/*
 * Runnable that moves the image viewer's page indicator to the activity's start index, reading
 * startIndex when it runs rather than when it is built.
 */
package app.ui.callbacks;

import com.bralerix.ui.ImageShowActivity;

public final class ImageShowIndicatorInitializer implements Runnable {
    public final ImageShowActivity activity;

    public ImageShowIndicatorInitializer(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.indicator.moveTo(activity.startIndex);
    }
}
