/*
 * Click listener that dismisses the sticker store's dialog; it reads activity.dialog at click
 * time, so that field must be set by then.
 */
package app.ui.callbacks;

import android.view.View;

import com.bralerix.ui.Sticker2StoreActivity;

public final class StickerStoreDismissListener implements View.OnClickListener {
    public final Sticker2StoreActivity activity;

    public StickerStoreDismissListener(Sticker2StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
