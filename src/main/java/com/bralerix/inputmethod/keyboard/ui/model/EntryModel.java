package com.bralerix.inputmethod.keyboard.ui.model;

import android.text.TextUtils;

/**
 * A toolbar entry of the keyboard (menu, search, theme, sticker, voice, layout, clipboard, cool font,
 * news...): its type, side (0 left, 1 right, 2 centre logo), red dot, icon (a resource, or the
 * theme's drawable of that name over the theme background) or its own layout.
 */
public final class EntryModel {
    private final int type;
    private int pos;
    private boolean mRedDot;
    private int themeImageId;
    private String themeImageName;
    private String themeBackground;
    private int customViewId;

    private EntryModel(int type) {
        this.type = type;
    }

    public int entryType() {
        return type;
    }

    public int entryPos() {
        return pos;
    }

    public boolean isRedDot() {
        return mRedDot;
    }

    public void setmRedDot(boolean redDot) {
        mRedDot = redDot;
    }

    public int getThemeImageId() {
        return themeImageId;
    }

    public String getThemeImageName() {
        return themeImageName;
    }

    public String getThemeBackground() {
        return themeBackground;
    }

    /** The theme draws the icon (a theme drawable name is set). */
    public boolean isSupportTheme() {
        return !TextUtils.isEmpty(themeImageName);
    }

    public int getCustomViewId() {
        return customViewId;
    }

    public static final class EntryBuilder {
        private final EntryModel model;

        public EntryBuilder(int type) {
            model = new EntryModel(type);
        }

        public EntryBuilder setPos(int pos) {
            model.pos = pos;
            return this;
        }

        public EntryBuilder setRedDot(boolean redDot) {
            model.mRedDot = redDot;
            return this;
        }

        public EntryBuilder setThemeImageId(int id) {
            model.themeImageId = id;
            return this;
        }

        public EntryBuilder setThemeImageName(String name) {
            model.themeImageName = name;
            return this;
        }

        public EntryBuilder setThemeBackground(String name) {
            model.themeBackground = name;
            return this;
        }

        public EntryBuilder setCustomViewId(int id) {
            model.customViewId = id;
            return this;
        }

        public EntryModel builder() {
            return model;
        }
    }
}
