/*
 * Background step that looks up the stored skin tone for an item position. If the result is above
 * the base code, it posts a PreviewUpdater to the anchor view.
 */
package app.emoji;

import app.startup.AppSettings;

public final class PreviewTask implements Runnable {
    public final PopupDismissListener listener;
    public final int index;
    public final String text;

    @Override
    public final void run() {
        int code = 0;
        // For example, with 50 codes, position 30 reads codes[30] and position 10002 reads
        // names[2].
        if (index < EmojiPopup.getInstance().getSkinToneCodes().length) {
            code = AppSettings.getSkinToneForCode(EmojiPopup.getInstance().getSkinToneCodes()[index]);
        } else {
            // 超出编码数组的索引减去 10000 后对应名称数组
            code = AppSettings.getSkinToneForName(EmojiPopup.getInstance().getSkinToneNames()[index - 10000]);
        }
        // A result of 0 or the base code means no tone, so the text restored on dismiss stays
        // unchanged.
        if (code > EmojiPopup.SKIN_TONES[0]) {
            listener.view.post(new PreviewUpdater(this, code));
        }
    }

    public PreviewTask(PopupDismissListener listener, int index, String text) {
        this.listener = listener;
        this.index = index;
        this.text = text;
    }
}
