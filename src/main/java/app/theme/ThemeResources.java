/*
 * Resource lookups a theme answers by name, id or key, plus its URI; EmptyTheme answers each with
 * null or zero.
 */
package app.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ThemeResources {

    Uri getThemeUri();

    int getIntValue(String resName, int defaultValue);

    int getIntKey(String key);

    Drawable getDrawableByName(String resName);

    Drawable getDrawableById(int id);

    ColorStateList getColorStateList(String resName);
}
