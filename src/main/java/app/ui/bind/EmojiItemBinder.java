/*
 * Renders the emoji item of a fun-item model into the bound TextView and may append a skin-tone
 * modifier taken from the emoji popup's skin-tone tables. Entry models are ignored. The
 * constructor passes kind 0, so ModelBinder sends only FunItemModel instances here. A selected
 * item also gets a highlighted background.
 */
package app.ui.bind;

import android.os.Build;
import android.widget.TextView;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import app.emoji.EmojiItem;
import app.emoji.EmojiPopup;
import app.keyboard.draw.TaldaLiaViewFactory;
import app.startup.AppSettings;
import app.startup.EmojiLoader;
import app.text.HexUtils;

public final class EmojiItemBinder extends ModelBinder {

    @Override
    public final void bindEntry(EntryModel model) { }

    @Override
    public final void bindFunItem(FunItemModel model) {
        EmojiItem data = (EmojiItem)model.dataItem;
        TextView textView = (TextView)viewTarget.current;
        // If the model has no emoji item or the bound view is null, nothing is drawn.
        if (data != null && textView != null ) {
            String text = EmojiLoader.getDisplayText(data);
            // A skin tone is applied only on Android N or later, and only to a selected item with
            // a non-negative position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && data.selected && data.position >= 0) {
                int position = data.position;
                // Positions below the code table's length index that table directly. Larger
                // positions index the names table offset by 10000, so position 10002 reads
                // names[2].
                int skinTone = position < EmojiPopup.getInstance().getSkinToneCodes().length
                        ? AppSettings.codePointOf(EmojiPopup.getInstance().getSkinToneCodes()[position])
                        : AppSettings.codePointOfName(EmojiPopup.getInstance().getSkinToneNames()[position - 10000]);
                // Only tone code points above 0x1f3fa change the text. Smaller results leave the
                // plain emoji text.
                if (skinTone > 0x1f3fa) {
                    // Tones from the code table are appended as a code point. Tones from the names
                    // table are combined through x_2.L instead.
                    text = (position < EmojiPopup.getInstance().getSkinToneCodes().length)
                            ? new StringBuilder().append(text).append(HexUtils.fromCodePoint(skinTone)).toString()
                            : x_2.L(text, skinTone);
                }
                textView.setTextColor(TaldaLiaViewFactory.getIconNormalColor());
                textView.setText(text);
                // The background is cleared before the resource is set. In the other branch,
                // clearing it removes the highlight from a view that last showed a selected item.
                textView.setBackground(null);
                textView.setBackgroundResource(R.drawable.more_emoji_background);
            } else {
                textView.setTextColor(TaldaLiaViewFactory.getIconNormalColor());
                textView.setText(text);
                textView.setBackground(null);
            }
        }
    }

    public EmojiItemBinder() {
        super(0);
    }
}
