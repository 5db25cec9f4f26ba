package keyboard;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/** The icons of the keyboard's keys (shift, delete, enter, space...), by icon id, as the theme sets them. */
public class SearchBar {
    public final SparseArray<Drawable> icons = new SparseArray<>();

    public Drawable getIconDrawable(int iconId) {
        return icons.get(iconId);
    }
}
