/*
 * Click listener that dismisses the optimized sticker store's dialog, looking up activity.dialog
 * when clicked, so the field must already be set.
 */
package app.ui.callbacks;

import android.view.View;

import com.bralerix.ui.Sticker2StoreOptimizedActivity;

public final class StickerStoreOptimizedDismissListener implements View.OnClickListener {
    public final Sticker2StoreOptimizedActivity activity;

    public StickerStoreOptimizedDismissListener(Sticker2StoreOptimizedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
