package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bririza.FunSpanSizeLookup;
import fun.FunItemAdapter;

/** A category tab of a fun-panel page: how its tab is drawn (text, image, emoji...), its key, its tab data and how its items are laid out. */
public class DaldaDexModel {

    public enum PresentType {
        TEXT,
        TEXT_WITH_RED_DOT,
        TEXT_BRITENIX_ONLINE,
        URL_IMAGE,
        EMOJI_IMAGE,
        RES_IMAGE,
        MANAGEMENT
    }

    public enum ItemLayoutManager {
        GRID,
        STAGGERED_GRID
    }

    public final PresentType categoryType;
    public final int index;
    public final String key;
    // the tab's text, image url, or image resource / emoji category
    public final Object resData;
    public final int columnCount;
    public final ItemLayoutManager layoutManager;
    public boolean needColored;
    public Integer textColor;
    public long updateTime;
    public int itemListPageEdge;
    public FunItemAdapter adapter;

    public DaldaDexModel(PresentType categoryType, int index, String key, Object resData, int columnCount) {
        this(categoryType, index, key, resData, columnCount, ItemLayoutManager.GRID);
    }

    public DaldaDexModel(PresentType categoryType, int index, String key, Object resData, int columnCount, ItemLayoutManager layoutManager) {
        this.categoryType = categoryType;
        this.index = index;
        this.key = key;
        this.resData = resData;
        this.columnCount = columnCount;
        this.layoutManager = layoutManager;
    }

    public PresentType getCategoryType() {
        return categoryType;
    }

    public String getKey() {
        return key;
    }

    public Object getResData() {
        return resData;
    }

    public boolean getNeedColored() {
        return needColored;
    }

    public void setNeedColored(boolean needColored) {
        this.needColored = needColored;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getItemListPageEdge() {
        return itemListPageEdge;
    }

    // the adapter of this category's page, kept while the category lives
    public FunItemAdapter getAdapter() {
        if (adapter == null) {
            adapter = new FunItemAdapter();
        }
        return adapter;
    }

    // columnCount columns; a staggered grid of this panel has one column, so a grid lays it out the same
    public RecyclerView.LayoutManager getLayoutManager(Context context, List<FunItemModel> items) {
        GridLayoutManager manager = new GridLayoutManager(context, Math.max(columnCount, 1));
        if (items != null && layoutManager == ItemLayoutManager.GRID) {
            manager.setSpanSizeLookup(new FunSpanSizeLookup(items));
        }
        return manager;
    }
}
