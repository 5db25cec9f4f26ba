package com.bralerix.inputmethod.keyboard.ui.model;

import java.io.Serializable;
import java.util.List;

/** A text-face (kaomoji) group of the store, or one of the app's built-in groups (its icon a drawable). */
public class EmoticonEntity implements Serializable {
    public String key;
    public String title;
    public List<String> emoticons;
    /** The store picture of the group. */
    public String imgUrl;
    /** 1 once the group is added to the keyboard. */
    public int type;
    /** A built-in group: its icon is {@link #resId}. */
    public boolean isResData;
    public int resId;

    public EmoticonEntity() {
    }

    public EmoticonEntity(String title, int type, int resId) {
        this.key = title;
        this.title = title;
        this.type = type;
        this.resId = resId;
        this.isResData = true;
    }

    /** The text faces of the group. */
    public List<String> getArr() {
        return emoticons;
    }
}
