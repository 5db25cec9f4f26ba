package com.bralerix.menu.model;

/** An entry of the keyboard's theme menu that runs an action (add, store, customize, more). */
public final class ActionItem {
    public final int backgroundRes;
    /** Whether the icon takes the theme's suggestion colour. */
    public final boolean tinted;
    public final int iconRes;
    public final Runnable action;

    public ActionItem(int backgroundRes, boolean tinted, int iconRes, Runnable action) {
        this.backgroundRes = backgroundRes;
        this.tinted = tinted;
        this.iconRes = iconRes;
        this.action = action;
    }
}
