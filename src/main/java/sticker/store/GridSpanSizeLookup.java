package sticker.store;

import androidx.recyclerview.widget.GridLayoutManager;

/** Group rows of the local emoji list span the whole row; theme cards take one cell. */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LocalEmojiFragment fragment;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(LocalEmojiFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if ((int) (fragment.expandableManager.d(position) >>> 32) == -1) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
