/*
 * Fills the text_view child with the fun item's string, or with a string resource id when the
 * string is empty.
 */
package app.ui.bind;

import android.text.TextUtils;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import app.theme.ThemeManager;

public final class TextItemBinder extends ModelBinder {

    @Override
    public final void bindEntry(EntryModel model) { }

    @Override
    public final void bindFunItem(FunItemModel model) {
        TextView tView = (TextView)viewTarget.holderFor(R.id.text_view).current;
        // Data types 13, 14 and 15 keep the view's existing text color. Every other type takes the
        // theme's emojiBaseContainerColor.
        boolean isSpecialType = (model.dataType == 13 || model.dataType == 15 || model.dataType == 14) ? true : false;
        if (!isSpecialType) {
            tView.setTextColor(ThemeManager.Holder.INSTANCE.getIntKey("emojiBaseContainerColor"));
        }
        String data = model.dataItem.getString();
        int resId = model.dataItem.getInt();
        // A non-empty string wins. A resource id of 0 or -1 counts as none, and then the view
        // keeps whatever text it had.
        if (!TextUtils.isEmpty(data)) {
            tView.setText(data);
        } else if (resId != 0 && resId != -1) {
            tView.setText(resId);
        }
    }

    public TextItemBinder() {
        super(0);
    }
}
