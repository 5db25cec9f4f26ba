/*
 * Builds and shows a six-cell picker offering skin-tone variants of an emoji shown in an anchor
 * view. Static fields hold the one open picker and one preview window, and dismissAll closes both.
 * show fills each cell with a variant and tags it with an EmojiTag carrying that cell's tone code.
 * It gives all cells one EmojiClickListener and registers a PopupDismissListener that clears the
 * picker slot and restores the anchor text. The lazily created singleton holds the skin-tone code
 * and name tables that PreviewTask reads after the picker closes.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.e_2;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;

import app.startup.EmojiLoader;
import app.text.HexUtils;

public final class EmojiPopup {
    public static EmojiPopup instance;
    /**
     * Index 0 tags the plain, unmodified first cell, and indexes 1 to 5 build the variants.
     * PreviewTask treats any code not above index 0's value as no tone.
     */
    public static final int[] SKIN_TONES = new int[]{
            0x1f3fa,
            0x1f3fb,
            0x1f3fc,
            0x1f3fd,
            0x1f3fe,
            0x1f3ff,
    };
    /**
     * At most one picker is open: show returns early while this is non-null, and
     * PopupDismissListener resets it.
     */
    public static PopupWindow popupWindow = null;
    public static PopupWindow previewWindow = null;

    public int[] skinToneCodes;
    public String[] skinToneNames;

    /**
     * Both getters read from the singleton rather than from this. They return an empty array when
     * the table is null or empty, so callers can compare an index against length without a null
     * check.
     */
    public final String[] getSkinToneNames() {
        return getInstance().skinToneNames != null && getInstance().skinToneNames.length > 0 ? getInstance().skinToneNames : new String[0];
    }

    public final int[] getSkinToneCodes() {
        return getInstance().skinToneCodes != null && getInstance().skinToneCodes.length > 0 ? getInstance().skinToneCodes : new int[0];
    }

    /**
     * Each window is nulled only after its dismiss succeeds. Any exception is swallowed, and one
     * thrown by the first dismiss skips the second window.
     */
    public static void dismissAll() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (previewWindow != null) {
                previewWindow.dismiss();
                previewWindow = null;
            }
        } catch (Exception ignored) {
        }
    }

    public static EmojiPopup getInstance() {
        if (instance == null) {
            synchronized (EmojiPopup.class) {
                if (instance == null) {
                    instance = new EmojiPopup();
                }
            }
        }
        return instance;
    }


    /**
     * 弹出表情肤色选择窗口
     */
    public static void show(Context context, View view, EmojiItem data, View.OnClickListener listener, boolean selected) {
        if (popupWindow != null) {
            return;
        }

        int width = view.getWidth();
        int height = view.getHeight();
        // Cell ids in tone order; the loop below pairs viewIds[i] with SKIN_TONES[i].
        int viewIds[] = {R.id.emoji_6_1, R.id.emoji_6_2, R.id.emoji_6_3, R.id.emoji_6_4, R.id.emoji_6_5, R.id.emoji_6_6};
        View popupWindowContainer = View.inflate(context, R.layout.popup_layout_emoji_textview, null);
        String text = EmojiLoader.getDisplayText(data);

        int type = data.code;
        CharSequence charSequence = text;
        // Glyphs are sized to 55% of the anchor height, e.g. a 100 px anchor gives 55 px text.
        float emojiSize = (float) height * 0.55F;
        // Text styling applies only when the anchor is a TextView; tags and click listeners are
        // set on every cell regardless.
        boolean isTextView = view instanceof TextView;
        if (isTextView) {
            TextView textView = popupWindowContainer.findViewById(R.id.emoji_6_1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emojiSize);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(charSequence);
        }
        // The first cell carries the unmodified text and the base code SKIN_TONES[0].
        EmojiTag tag = new EmojiTag(data, SKIN_TONES[0], view, selected);
        popupWindowContainer.findViewById(R.id.emoji_6_1).setTag(tag);
        // One listener serves all six cells, and each cell's tag holds the tone code it stands
        // for.
        EmojiClickListener emojiClickListener = new EmojiClickListener(data, listener);
        popupWindowContainer.findViewById(R.id.emoji_6_1).setOnClickListener(emojiClickListener);

        for (int i = 1; i < SKIN_TONES.length; i++) {
            int code = SKIN_TONES[i];
            // Items with code -4 build the variant through x_2.L with the text and tone code. All
            // other items get the tone's code point appended to the text.
            if (type != -4) {
                charSequence = e_2.b(text).append(HexUtils.fromCodePoint(code)).toString();
            } else {
                charSequence = x_2.L(text, code);
            }

            if (isTextView) {
                TextView textView = popupWindowContainer.findViewById(viewIds[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emojiSize);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setText(charSequence);
            }
            EmojiTag itemTag = new EmojiTag(data, code, view, selected);
            popupWindowContainer.findViewById(viewIds[i]).setTag(itemTag);
            popupWindowContainer.findViewById(viewIds[i]).setOnClickListener(emojiClickListener);
        }

        // The window is five anchor widths wide and one anchor high, e.g. a 60x80 anchor gives a
        // 300x80 picker.
        popupWindow = new PopupWindow(popupWindowContainer, width * 5, height);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Together with the background drawable set above, this lets touches outside the window
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        // On dismiss the static slot is cleared and the anchor's text is restored.
        popupWindow.setOnDismissListener(new PopupDismissListener(view, data));

        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        // Offset left by 1.8 anchor widths and up by 0.8 anchor heights from the anchor's window
        // position. A 60x80 anchor at (200,500) puts the picker at (92,436).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (int) (pos[0] - view.getWidth() * 1.8), (int) (pos[1] - view.getHeight() * 0.8));
    }

}
