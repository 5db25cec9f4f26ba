/*
 * Gives every grid position one span, so each item fills exactly one column.
 */
package app.menu.popup;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
