package app.category;

import androidx.recyclerview.widget.GridLayoutManager;

public final class CategorySpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryListFragment fragment;
    public CategorySpanLookup(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // view type 1 takes one column, everything else spans the whole row
        return fragment.adapter.getItemViewType(position) != 1 ? 2 : 1;
    }
}
