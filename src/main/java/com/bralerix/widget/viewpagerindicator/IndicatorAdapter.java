package com.bralerix.widget.viewpagerindicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;

import java.util.ArrayList;

import adapter.BaseViewHolder;
import app.keyboard.draw.TaldaLiaViewFactory;

/** The tabs of a paged panel: each category drawn as its tab view, the selected one highlighted; a tap selects the page. */
public abstract class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList dataList = new ArrayList();
    public int selectedPosition;
    public OnTabClickListener listener;

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        Object item = dataList.get(position);
        if (item instanceof DaldaDexModel) {
            View tab = TaldaLiaViewFactory.createCategoryView(frame.getContext(), (DaldaDexModel) item, position == selectedPosition, null);
            if (tab != null) {
                frame.addView(tab);
            }
        }
        frame.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onTabClick((BaseViewHolder) holder, pos);
            }
        });
    }

    public static class TabViewHolder extends BaseViewHolder {
        public TabViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public interface OnTabClickListener {
        void onTabClick(BaseViewHolder viewHolder, int pos);
    }
}
