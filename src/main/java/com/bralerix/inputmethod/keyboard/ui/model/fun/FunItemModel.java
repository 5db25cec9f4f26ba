package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.view.View;

/** An item of a fun-panel category page: its data, its view type and who handles its clicks. */
public class FunItemModel {
    public final DaldaDexModel category;
    public final DataItem dataItem;
    // the view type its page adapter binds it with
    public final int dataType;
    public int span = 1;
    public OnItemClickListener onItemClickListener;

    public FunItemModel(DaldaDexModel category, DataItem dataItem, int dataType) {
        this.category = category;
        this.dataItem = dataItem;
        this.dataType = dataType;
    }

    public OnItemClickListener getOnClickListener() {
        return onItemClickListener;
    }

    public int getSpan() {
        return span;
    }

    public interface DataItem {
        String getString();

        int getInt();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, FunItemModel model);

        boolean onItemLongClick(View view, int position, FunItemModel model);
    }
}
