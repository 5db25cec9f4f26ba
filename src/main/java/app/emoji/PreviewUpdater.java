/*
 * Runs on the anchor's thread through View.post and appends the looked-up tone to the emoji text.
 * It splits on the same condition as PreviewTask, code-table positions versus name-table
 * positions, and the two cases build the text differently.
 */
package app.emoji;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.x_2;

public final class PreviewUpdater implements Runnable {
    public final PreviewTask task;
    public final int codePoint;

    @Override
    public final void run() {
        if (this.task.index < EmojiPopup.getInstance().getSkinToneCodes().length) {
            View view = this.task.listener.view;
            if (view != null) {
                TextView textView = (TextView) view;
                // A code up to 0xFFFF becomes one char; a larger code becomes a surrogate pair of
                // two chars.
                textView.setText(this.task.text + (Character.charCount(this.codePoint) == 1 ? String.valueOf((char) this.codePoint) : new String(Character.toChars(this.codePoint))));
            }
        } else {
            View view = this.task.listener.view;
            if (view != null) {
                TextView textView = (TextView) view;
                // Name-table positions pass the text and raw code to x_2.L, as code -4 items do in
                // EmojiPopup.
                textView.setText(x_2.L(this.task.text, this.codePoint));
            }
        }
    }

    public PreviewUpdater(PreviewTask task, int codePoint) {
        this.task = task;
        this.codePoint = codePoint;
    }
}
