package com.bralerix.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal strip of page tabs that keeps the current page's tab selected and in view. */
public class RecyclerViewIndicator extends RecyclerView {

    public RecyclerViewIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setCurrentItem(int position) {
        Adapter adapter = getAdapter();
        if (adapter instanceof IndicatorAdapter) {
            IndicatorAdapter indicatorAdapter = (IndicatorAdapter) adapter;
            int old = indicatorAdapter.selectedPosition;
            indicatorAdapter.selectedPosition = position;
            indicatorAdapter.notifyItemChanged(old);
            indicatorAdapter.notifyItemChanged(position);
        }
        if (position >= 0) {
            scrollToPosition(position);
        }
    }
}
