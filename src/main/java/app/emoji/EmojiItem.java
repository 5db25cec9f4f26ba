/*
 * Adapts a base emoji record into a data item for the keyboard's fun panel, adding a view type, a
 * list position and a selection flag. Whether an icon is returned depends on the user's icon style
 * setting.
 */
package app.emoji;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import keyboard.KeyboardTheme;
import keyboard.SearchBar;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;

public final class EmojiItem extends sticker.EmojiItem implements FunItemModel.DataItem {
    public int viewType = 1;

    public int position;

    public boolean selected;

    public EmojiItem(String ch, int code, String text, int position, boolean selected) {
        // Only the character, code and text go to the base constructor; every other base field
        // starts at zero or null.
        super(null, ch, 0, code, text, 0, 0, 0, 0, 0, 0, null);
        this.position = position;
        this.selected = selected;
    }

    /**
     * The DataItem string and int accessors return null and 0 here.
     */
    @Override
    public final String getString() {
        return null;
    }

    @Override
    public final int getInt() {
        return 0;
    }

    @Override
    public final Drawable getIcon(SearchBar searchBar, int w, KeyboardTheme theme) {
        AppSettings settings = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        String style = settings.getIconStyle();
        // Both "System" and "1" count as the system style, and then null is returned instead of
        // the base item's icon.
        boolean system = TextUtils.equals(style, "System") || TextUtils.equals(style, "1");
        if (system) {
            return null;
        } else {
            // Otherwise the base icon is used, with null passed in place of the theme argument.
            return super.getIcon(searchBar, w, null);
        }
    }
}
