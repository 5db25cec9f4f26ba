// Stand-in for Material components (com.google.android.material.search.SearchView) under the R8 names the
// app's click hub (h_2, kind 3: a search bar opens its search view) reaches: the transition state (y), the
// animation helper (o), whether the bar's menu is carried over (u), the soft input check (c) and the focus (d).
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    /** The transition states (R8 name b_2). */
    public enum b_2 {
        HIDING, HIDDEN, SHOWING, SHOWN
    }

    public b_2 y = b_2.HIDDEN;
    public final SearchViewAnimationHelper o;
    public boolean u = true;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        o = new SearchViewAnimationHelper(this);
    }

    /** Whether the window's soft input mode adjusts nothing (R8 name c); the stand-in's window resizes. */
    public boolean c() {
        return false;
    }

    /** Focuses the search text (R8 name d). */
    public void d() {
        o.i.requestFocus();
    }

    public void setTransitionState(b_2 state) {
        y = state;
    }

    public void setModalForAccessibility(boolean modal) {
    }
}
