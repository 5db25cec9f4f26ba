/*
 * Handles every click in the rate dialog by view id. Star clicks set ratings 1 to 5. The first OK
 * press, while the stars are visible, does one of two things: at 5 stars it closes the dialog,
 * reports true and opens the app's Play Store page; below 5 it fades the dialog into a feedback
 * prompt. The next OK press, with the stars hidden, closes the dialog, reports false and opens an
 * email draft. The close icon closes the dialog and reports false.
 */
package app.ui.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.Random;

public final class StarClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;

    @Override
    public final void onClick(View view) {
        Intent intent;
        int viewId = view.getId();
        if (viewId == R.id.btn_ok) {
            // Star-layout visibility separates the first OK press from the press that follows the
            // switch to feedback mode.
            if (this.rateDialog.ratingStarLayout.getVisibility() == View.VISIBLE) {
                if (this.rateDialog.rating == 5) {
                    if (this.rateDialog.dialog != null) {
                        this.rateDialog.dialog.dismiss();
                    }
                    if (this.rateDialog.listener != null) {
                        // The callback hears the positive result before the store page is
                        // launched.
                        this.rateDialog.listener.onResult(true);
                    }
                    Context appContext = App.getContext();
                    // random 22-character alphanumeric campaign id
                    StringBuilder campaignId = new StringBuilder();
                    Random random = new Random();
                    byte[] array = {0};
                    for (int i = 0; i < 22; i++) {
                        // nextInt(62) returns 0–61, which covers the 62-entry list, so the
                        // fallback to index 0 triggers only if the list were shorter. For example,
                        // 0 gives 'a' and 61 gives '9'.
                        int n = random.nextInt(62);
                        ArrayList<Byte> alphabet = RateChars.ALPHANUMERIC_BYTES;
                        if (n >= alphabet.size()) {
                            n = 0;
                        }
                        // One reused single-byte array turns each chosen ASCII byte into a
                        // one-character string.
                        array[0] = alphabet.get(n).byteValue();
                        campaignId.append(new String(array));
                    }
                    // The package name appears twice: as the listing id and inside the URL-encoded
                    // referrer as utm_content.
                    String uri = "https://play.google.com/store/apps/details?id=" + App.getContext().getPackageName()
                            + "&referrer=" + "utm_source%3Dtheme_theme_rate%26utm_medium%3Dorganic%26utm_term%3Dwallpaper+locker%26utm_content%3D"
                            + App.getContext().getPackageName()
                            + "&pcampaignid=APPU_1_"
                            + campaignId.toString();
                    try {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                        // This first tries the Play Store app's activity explicitly. 268435456 is
                        // Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when starting an activity
                        // from the application context.
                        intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                        intent.setFlags(268435456);
                        appContext.startActivity(intent);
                    }
                    catch (Exception e){
                        try {
                            // If the explicit launch throws, for example when that activity is
                            // missing, a plain VIEW intent lets any handler open the URL.
                            intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                            intent.addFlags(268435456);
                            appContext.startActivity(intent);
                        }
                        catch (Exception e1){
                            // If both launches fail, the exception is only printed.
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // Below 5 stars, the dialog fades out over 100 ms, swaps to the feedback title
                    // and button text with the stars hidden, and fades back in.
                    rateDialog.rootLayout.animate().alpha(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            rateDialog.ratingStarLayout.setVisibility(View.GONE);
                            rateDialog.titleView.setText(R.string.rate_feedback_title);
                            rateDialog.okButton.setText(R.string.rate_feedback_btn);
                            // The listener is cleared before the fade-in, because the view's
                            // animator keeps its listener. Otherwise the end callback would run
                            // again.
                            rateDialog.rootLayout.animate().setListener(null).alpha(1.0f).setDuration(100L).start();
                        }
                    }).start();
                }
            } else {
                if (this.rateDialog.dialog != null) {
                    this.rateDialog.dialog.dismiss();
                }
                if (this.rateDialog.listener != null) {
                    this.rateDialog.listener.onResult(false);
                }
                try {
                    // Builds a mailto address from the email string resource and sends it with
                    // ACTION_SENDTO, a "Feedback" subject and an empty body.
                    Uri data = Uri.parse(String.format("mailto:%s",
                            App.getContext().getResources().getString(R.string.email)));
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.addFlags(268435456);
                    intent.setData(data);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    App.getContext().startActivity(intent);
                } catch (Exception e) {
                    // Any launch failure, including having no mail app, shows a toast instead.
                    Toast.makeText(App.getContext(), "There is no email client in your app!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (viewId == R.id.ic_delete) {
            // The close icon dismisses without a rating and reports false.
            if (this.rateDialog.dialog != null) {
                this.rateDialog.dialog.dismiss();
            }
            if (this.rateDialog.listener != null) {
                this.rateDialog.listener.onResult(false);
            }
        } else if (viewId == R.id.rating_star1) {
            this.rateDialog.setRating(1);
        } else if (viewId == R.id.rating_star2) {
            this.rateDialog.setRating(2);
        } else if (viewId == R.id.rating_star3) {
            this.rateDialog.setRating(3);
        } else if (viewId == R.id.rating_star4) {
            this.rateDialog.setRating(4);
        } else if (viewId == R.id.rating_star5) {
            this.rateDialog.setRating(5);
        }
    }

    public StarClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }
}
