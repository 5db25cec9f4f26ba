package util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** Drawable helpers for keyboard buttons. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A button background: color while pressed or selected, clear otherwise. */
    public static Drawable createBackground(int color) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(color));
        background.addState(new int[0], new ColorDrawable(0));
        return background;
    }
}
