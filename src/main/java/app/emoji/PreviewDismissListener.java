/*
 * Clears EmojiPopup.previewWindow when that window closes, so dismissAll no longer touches it.
 */
package app.emoji;

import android.widget.PopupWindow;

public final class PreviewDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
        EmojiPopup.previewWindow = null;
    }
}
