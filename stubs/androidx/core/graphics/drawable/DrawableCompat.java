// Stand-in for AndroidX Core (androidx.core:core): DrawableCompat on Android's own Drawable tinting.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {
    }

    /** Platform drawables tint themselves, so the drawable is its own wrapper. */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
