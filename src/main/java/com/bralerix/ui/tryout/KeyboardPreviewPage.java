package com.bralerix.ui.tryout;

/**
 * App flag: {@link #shown} is set while one of the app's own keyboard preview pages (the try-out page, a theme's
 * detail page) is in front, where the keyboard commits the preview text instead of sharing files or opening its panels.
 */
public final class KeyboardPreviewPage {

    public static boolean shown;

    public static boolean isShown() {
        return shown;
    }

    public static void setShown(boolean value) {
        shown = value;
    }
}
