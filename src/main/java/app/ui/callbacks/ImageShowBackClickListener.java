/*
 * Click listener that sends the image viewer through its normal back handling, as if the back key
 * had been pressed.
 */
package app.ui.callbacks;

import android.view.View;

import com.bralerix.ui.ImageShowActivity;

public final class ImageShowBackClickListener implements View.OnClickListener {
    public final ImageShowActivity activity;

    public ImageShowBackClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
