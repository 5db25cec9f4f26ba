/*
 * Pairs a layout type code with either a single Background or a BackgroundGroup. The constructor
 * used decides which of the two is set and leaves the other null, and type is stored as given
 * without being checked against it.
 */
package com.bralerix.tortaren.model;

public class BackgroundLayoutItem {
    public int type;
    public Background background;
    public BackgroundGroup backgroundGroup;

    public interface Type {
        int TYPE_BG = 1;
        int TYPE_BG_GROUP = 2;
        int TYPE_BG_ICON = 3;
    }

    public BackgroundLayoutItem(int type, Background background) {
        this.type = type;
        this.background = background;
    }

    public BackgroundLayoutItem(int type, BackgroundGroup backgroundGroup) {
        this.type = type;
        this.backgroundGroup = backgroundGroup;
    }
}
