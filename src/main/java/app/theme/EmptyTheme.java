/*
 * A theme with no content. Every lookup returns null or zero, and release does nothing. Only the
 * fixed style 1 and theme type 7 set it apart, and those are the values init and loadCache copy
 * into the fields.
 */
package app.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import builtin.KeyboardProfile;

public final class EmptyTheme extends Theme2 {

    @Override
    public final int getStyle() {
        return 1;
    }

    @Override
    public final int getThemeType() {
        return 7;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Uri getThemeUri() {
        return null;
    }

    /**
     * The default value is ignored; callers always get 0.
     */
    @Override
    public final int getIntValue(String resName, int defaultValue) {
        return 0;
    }

    @Override
    public final int getIntKey(String key) {
        return 0;
    }

    @Override
    public final Drawable getDrawableByName(String resName) {
        return null;
    }

    @Override
    public final Drawable getDrawableById(int id) {
        return null;
    }

    @Override
    public final ColorStateList getColorStateList(String resName) {
        return null;
    }

    @Override
    public final KeyboardProfile getPalette() {
        return null;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final Drawable createBackground() {
        return null;
    }
}
