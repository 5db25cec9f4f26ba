/*
 * Runs when the skin-tone picker closes. It clears EmojiPopup's slot, calls OomHandler.release
 * and, for a TextView anchor, restores the plain emoji text. For items with a non-negative
 * position it also queues a PreviewTask on the shared executor to apply a stored skin tone, and
 * gives the anchor the more-emoji background.
 */
package app.emoji;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import memory.OomHandler;
import app.startup.EmojiLoader;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View view;

    public final EmojiItem item;

    @Override
    public final void onDismiss() {
        // The slot is cleared first, so a new picker can open even if a later step throws.
        EmojiPopup.popupWindow = null;
        OomHandler.release();
        if (view instanceof TextView) {
            String text = EmojiLoader.getDisplayText(item);
            ((TextView) view).setText(text);


            int index = item.position;
            // Negative positions skip the tone lookup and remove the anchor background.
            if (index >= 0) {
                if (ExecutorHolder.instance == null) {
                    synchronized (ExecutorHolder.class) {
                        if (ExecutorHolder.instance == null) {
                            ExecutorHolder.instance = new ExecutorHolder();
                        }
                    }
                }
                // The lookup runs off the UI thread and posts back through the view to change the
                // text.
                ExecutorHolder.instance.executor.submit(new PreviewTask(this, index, text));
                view.setBackgroundResource(R.drawable.more_emoji_background);
            } else {
                view.setBackground(null);
            }
        }
    }

    public PopupDismissListener(View view, EmojiItem item) {
        this.view = view;
        this.item = item;
    }
}
