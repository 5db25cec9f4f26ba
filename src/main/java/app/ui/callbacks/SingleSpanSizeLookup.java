/*
 * Span lookup that gives every grid position exactly one span, so every cell is the same width.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
