/*
 * Routes clicks and long clicks on item views to the listener held by the item at the position
 * stored in the view's tag, and reports each item's dataType as its view type.
 */
package fun;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.KikaRecyclerView;

public final class FunItemAdapter extends KikaRecyclerView.ItemAdapter<FunItemModel> implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public final void onClick(View view) {
        // The tag must hold the item's position as an Integer; the click is dropped when the list
        // is null, the position is past its end, or the item has no listener.
        int iIntValue = ((Integer) view.getTag()).intValue();
        if (this.items == null || iIntValue >= this.items.size() || ((FunItemModel) this.items.get(iIntValue)).getOnClickListener() == null) {
            return;
        }
        ((FunItemModel) this.items.get(iIntValue)).getOnClickListener().onItemClick(view, iIntValue, (FunItemModel) this.items.get(iIntValue));
    }

    @Override
    public final boolean onLongClick(View view) {
        int iIntValue = ((Integer) view.getTag()).intValue();
        if (this.items != null && iIntValue < this.items.size() && ((FunItemModel) this.items.get(iIntValue)).getOnClickListener() != null) {
            return ((FunItemModel) this.items.get(iIntValue)).getOnClickListener().onItemLongClick(view, iIntValue, (FunItemModel) this.items.get(iIntValue));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public final int getItemDataType(int position) {
        return ((FunItemModel) this.items.get(position)).dataType;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
    }
}
