/*
 * Reads single attributes from a context's theme and builds color state lists from them, recycling
 * each TypedArray in a finally block so it is returned even when reading throws. Colors given as
 * plain integers are expanded by createColorStateList into a two-state list with a faded copy;
 * withAlpha and isDarkColor are the arithmetic helpers behind it and getContrastingTextColor.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import j.Alignment;

public final class ThemeUtils {
    @ColorInt
    public static int getColorAttr(Context ctx, @AttrRes int attr, @ColorInt int def) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, def);
        } finally {
            a.recycle();
        }
    }

    public static boolean getBooleanAttr(Context ctx, @AttrRes int attr, boolean def) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, def);
        } finally {
            a.recycle();
        }
    }

    public static Alignment getAlignmentAttr(Context ctx, @AttrRes int attr, Alignment def) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            int defInt = 0;
            // Converts the default to the attribute's integer form: ordinals 1 and 2 pass through
            // unchanged and anything else becomes 0.
            switch (def.ordinal()) {
                case 2:
                    defInt = 2;
                    break;
                case 1:
                    defInt = 1;
                    break;
            }
            // Unknown stored values fall back to START rather than to the given default.
            switch (a.getInt(0, defInt)) {
                case 2:
                    return Alignment.END;
                case 1:
                    return Alignment.CENTER;
                default:
                    return Alignment.START;
            }
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList createColorStateList(Context ctx, @ColorInt int color) {
        int currentColor = getColorAttr(ctx, android.R.attr.textColorPrimary, Color.TRANSPARENT);
        // Color.TRANSPARENT is 0, so a zero color is replaced by the theme's primary text color.
        if (color == Color.TRANSPARENT) {
            color = currentColor;
        }
        // The first state set gets the color at 40% of its alpha and the empty set matches every
        // other state; e.g. opaque 0xFF202020 becomes alpha round(255 × 0.4) = 102.
        return new ColorStateList(new int[][]{new int[]{-16842910}, new int[0]}, new int[]{withAlpha(color, 0.4f), color});
    }

    public static Drawable getDrawableAttr(Context ctx, @AttrRes int attr) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[] { attr });
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context ctx, @ColorRes int res) {
        TypedValue value = new TypedValue();
        // References are resolved first, so a color aliasing another color still arrives as a raw
        // color int.
        ctx.getResources().getValue(res, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return createColorStateList(ctx, value.data);
        }
        return ctx.getColorStateList(res);
    }

    public static ColorStateList resolveColorStateListAttr(Context ctx, @AttrRes int attr, ColorStateList def) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            TypedValue typedValue = a.peekValue(0);
            if (typedValue == null) {
                // An attribute the theme leaves undefined yields def.
                return def;
            }
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createColorStateList(ctx, typedValue.data);
            }
            ColorStateList list = a.getColorStateList(0);
            if (list != null) {
                return list;
            }
            return def;
        } finally {
            a.recycle();
        }
    }

    @ColorInt
    public static int withAlpha(@ColorInt int color, float alpha) {
        // Scales the existing alpha rather than replacing it.
        int argb = Math.round(Color.alpha(color) * alpha);
        return Color.argb(argb, Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int getContrastingTextColor(Context ctx) {
        int primaryColor = ThemeUtils.getColorAttr(ctx, android.R.attr.textColorPrimary, Color.TRANSPARENT);
        boolean isDark = isDarkColor(primaryColor);
        // With an unresolved primary color the value is 0, which counts as dark, giving black at
        // alpha round(255 × 0.30) = 77.
        return withAlpha(isDark ? Color.BLACK : Color.WHITE, 0.30f);
    }

    public static boolean isDarkColor(@ColorInt int color) {
        // Weighted RGB brightness: white gives darkness 0 and black 1; grey 0x7F7F7F gives about
        // 0.502 and counts as dark, while 0x808080 gives about 0.498 and does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))/255;
        return darkness >= 0.5;
    }
}
