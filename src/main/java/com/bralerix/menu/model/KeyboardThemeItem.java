package com.bralerix.menu.model;

import app.theme.Theme2;

/** A keyboard theme shown in the keyboard's theme menu; a tap applies it. */
public final class KeyboardThemeItem {
    public final Theme2 theme;

    public KeyboardThemeItem(Theme2 theme) {
        this.theme = theme;
    }
}
