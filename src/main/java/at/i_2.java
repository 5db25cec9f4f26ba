package at;

import android.content.res.Resources;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * Wallpaper resource helpers (R8-merged).
 */
public final class i_2 {

    /** The picture of the app's built-in wallpaper. */
    public static int A(Resources resources) {
        return R.drawable.internal_wallpaper;
    }
}
