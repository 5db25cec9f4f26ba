// Stand-in for Material components (com.google.android.material.search): the search view's animation helper
// under the R8 names the app's click hub (h_2) reaches: the search view (a), its root (c), toolbar (g), search
// text (i) and the search bar it opens from (m, none until one is set up).
package com.google.android.material.search;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toolbar;

public class SearchViewAnimationHelper {
    public final SearchView a;
    public final LinearLayout c;
    public final Toolbar g;
    public final EditText i;
    public SearchBar m;

    SearchViewAnimationHelper(SearchView searchView) {
        a = searchView;
        c = new LinearLayout(searchView.getContext());
        c.setOrientation(LinearLayout.VERTICAL);
        g = new Toolbar(searchView.getContext());
        i = new EditText(searchView.getContext());
        c.addView(g);
        c.addView(i);
        searchView.addView(c, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
