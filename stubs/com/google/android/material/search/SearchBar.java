// Stand-in for Material components (com.google.android.material.search.SearchBar): the bar a search view
// opens from; the app's click hub (h_2) reads its menu (none) and its text.
package com.google.android.material.search;

import android.content.Context;
import android.widget.Toolbar;

public class SearchBar extends Toolbar {
    private CharSequence text = "";

    public SearchBar(Context context) {
        super(context);
    }

    public int getMenuResId() {
        return -1;
    }

    public CharSequence getText() {
        return text;
    }
}
