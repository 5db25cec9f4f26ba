/*
 * Gives each grid position the span stored in its FunItemModel. It uses a copy of the list taken
 * at construction, so later list changes are not seen, and positions past the end get span 0.
 */
package bririza;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import java.util.ArrayList;
import java.util.List;

public final class FunSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ArrayList items;

    public FunSpanSizeLookup(List<FunItemModel> itemList) {
        this.items = new ArrayList(itemList);
    }

    @Override
    public final int getSpanSize(int position) {
        if (position >= items.size()) {
            return 0;
        }
        return ((FunItemModel) items.get(position)).getSpan();
    }

}
