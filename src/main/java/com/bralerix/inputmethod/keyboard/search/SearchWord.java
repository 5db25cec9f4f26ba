package com.bralerix.inputmethod.keyboard.search;

/** One line of the search bar's list: a word the user searched (type 1, removable) or a suggested hot word (type 0). */
public final class SearchWord {
    public String text;
    public int type;

    public SearchWord(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
