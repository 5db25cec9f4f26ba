/*
 * Dismisses the optimized sticker store's dialog and, when the activity has a non-empty dialog
 * URL, opens that URL with a VIEW intent.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.ui.Sticker2StoreOptimizedActivity;

public final class StickerStoreOptimizedLinkClickListener implements View.OnClickListener {
    public final Sticker2StoreOptimizedActivity activity;

    public StickerStoreOptimizedLinkClickListener(Sticker2StoreOptimizedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        if (!TextUtils.isEmpty(activity.dialogUrl)) {
            Uri parse = Uri.parse(activity.dialogUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(parse);
            try {
                // Any failure to start the activity, such as no installed app able to handle the
                // URL, is caught and ignored, so the click never crashes the screen.
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }
}
