/*
 * Five-star rating dialog. shouldPrompt and showIfNeeded gate the dialog on a stored flag, so it
 * appears at most once. show builds the views and routes the OK button, the close icon and all
 * five stars to one StarClickListener. That listener reads and writes this object's fields
 * (dialog, views, rating, listener), so show must run before any click is handled.
 */
package app.ui.rate;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.PrefsProvider;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.manager.App;

public final class RateDialog {
    public Dialog dialog;
    public SharedPreferences prefs;
    public View rootLayout;
    public TextView titleView;
    public View ratingStarLayout;
    public TextView okButton;
    public ImageView[] stars;
    /**
     * Changed only by setRating, which clamps it to 0 through the number of stars.
     */
    public int rating;
    public BooleanCallback listener;

    /**
     * Prompts only when the RATE flag is not yet set and x_2.f0 returns true for the application
     * context.
     */
    public final boolean shouldPrompt() {
        return !prefs.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false)
                && x_2.f0(App.getContext());
    }

    public RateDialog(@NonNull Context context) {
        prefs = PrefsProvider.getPreferences(context);
    }

    public final void setRating(int rating) {
        if (this.okButton != null) {
            // The OK button is enabled for any positive request, before clamping and even when no
            // stars exist. For example, setRating(0) disables it.
            this.okButton.setEnabled(rating > 0);
        }
        if (this.stars == null || this.stars.length == 0) {
            // With no stars, the method returns here and the stored rating keeps its old value.
            return;
        }
        int n = this.stars.length;
        // For example, with 5 stars a request of 7 becomes 5 and a request of -2 becomes 0.
        if (rating < 0) {
            rating = 0;
        } else if (rating > n) {
            rating = n;
        }
        int i = 0;
        while (i < n) {
            // Stars below the rating are selected, so rating 3 selects stars 0, 1 and 2.
            this.stars[i].setSelected(i < rating);
            ++i;
        }
        this.rating = rating;
    }

    public final boolean showIfNeeded(Context context, BooleanCallback callback) {
        if (shouldPrompt()) {
            show(context, callback);
            // The flag is written after the dialog is shown, so later shouldPrompt calls return
            // false whatever the user chooses.
            prefs.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
            return true;
        }
        return false;
    }

    public final void show(Context context, BooleanCallback callback) {
        // Any dialog from an earlier show is dismissed before the new one replaces it.
        if (dialog != null) {
            dialog.dismiss();
        }
        listener = callback;
        dialog = new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_install_new, null);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new BackKeyListener(this));
        rootLayout = view.findViewById(R.id.root_layout);
        titleView = (TextView) view.findViewById(R.id.rate_title);
        ratingStarLayout = view.findViewById(R.id.rating_star_layout);
        okButton = (TextView) view.findViewById(R.id.btn_ok);
        // Exactly five stars, matching the five star ids that StarClickListener maps to ratings
        // 1–5.
        stars = new ImageView[5];
        stars[0] = (ImageView) view.findViewById(R.id.rating_star1);
        stars[1] = (ImageView) view.findViewById(R.id.rating_star2);
        stars[2] = (ImageView) view.findViewById(R.id.rating_star3);
        stars[3] = (ImageView) view.findViewById(R.id.rating_star4);
        stars[4] = (ImageView) view.findViewById(R.id.rating_star5);
        // One listener serves every control and tells them apart by view id.
        StarClickListener starListener = new StarClickListener(this);
        okButton.setOnClickListener(starListener);
        view.findViewById(R.id.ic_delete).setOnClickListener(starListener);
        for (ImageView star : stars) {
            star.setOnClickListener(starListener);
        }
        // Each showing starts with no star selected and the OK button disabled.
        setRating(0);
        dialog = dialog;
        // Touching outside does not cancel the dialog. The back key still can, because
        // BackKeyListener never consumes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelListener());
        dialog.show();
    }
}
