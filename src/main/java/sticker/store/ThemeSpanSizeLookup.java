package sticker.store;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeLocalFragment themeFragment;

    @Override
    public final int getSpanSize(int position) {
        // Group rows (child part of the packed position is -1) span the whole row
        if ((int) (themeFragment.expandableManager.d(position) >>> 32) == -1) {
            return themeFragment.layoutManager.getSpanCount();
        }
        return 1;
    }

    public ThemeSpanSizeLookup(ThemeLocalFragment fragment) {
        this.themeFragment = fragment;
    }
}
