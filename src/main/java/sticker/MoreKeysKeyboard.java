package sticker;

import android.content.Context;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import keydraw.KeyPreviewParams;

/** The keyboard of a key's more keys: one row of keys the size of the key. */
public final class MoreKeysKeyboard {

    private MoreKeysKeyboard() {
    }

    public static final class Builder {
        final EmojiItem parentKey;
        final KeyboardView keyboardView;

        public Builder(Context context, EmojiItem parentKey, KeyboardView keyboardView, KeyPreviewParams previewParams) {
            this.parentKey = parentKey;
            this.keyboardView = keyboardView;
        }

        public KeyRenderArgs build() {
            EmojiItem[] moreKeys = parentKey.moreKeys == null ? new EmojiItem[0] : parentKey.moreKeys;
            KeyRenderArgs parent = keyboardView.getKeyboard();
            int keyWidth = parentKey.width;
            int keyHeight = parentKey.height;
            int gap = parent != null ? parent.horizontalGap : 0;
            KeyRenderArgs keyboard = new KeyRenderArgs(parent != null ? parent.id : null,
                    moreKeys.length * (keyWidth + gap), keyHeight + gap, keyHeight + gap, gap, gap);
            EmojiItem.RowInfo row = new EmojiItem.RowInfo(0, moreKeys.length);
            for (int i = 0; i < moreKeys.length; i++) {
                EmojiItem more = moreKeys[i];
                EmojiItem key = new EmojiItem(null, more.label, more.iconId, more.code, more.getOutputText(), more.flags,
                        i * (keyWidth + gap), 0, keyWidth, keyHeight, parentKey.xmlId, row);
                key.column = i;
                keyboard.keys.add(key);
            }
            return keyboard;
        }
    }
}
