package app.startup;

import android.content.res.Configuration;

import app.startup2.AppContextHolder;

/** Screen state the emoji board lays out by. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isLandscape() {
        return AppContextHolder.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
