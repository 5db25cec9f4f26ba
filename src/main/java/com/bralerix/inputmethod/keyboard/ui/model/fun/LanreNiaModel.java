package com.bralerix.inputmethod.keyboard.ui.model.fun;

import java.util.List;

import app.events.AbstractTask;

/** A fun-panel tab with content: it fetches its categories, then each category's items, for the panel's pager. */
public abstract class LanreNiaModel extends FunModel {

    public abstract void fetchCategories(OnFetchCategoriesFinishListener listener);

    public abstract void fetchItems(DaldaDexModel category, OnItemFetchedListener listener);

    public abstract void fetchRecentData(DaldaDexModel category, OnItemFetchedListener listener);

    public abstract void cancelFetchCategories();

    public abstract void cancelFetchItems();

    // page statistics started and stopped as the pages show; null sends none
    public abstract AbstractTask getEventSender();

    // a category shown again: its items fetched anew
    public void refreshItems(DaldaDexModel category, OnItemFetchedListener listener) {
        fetchItems(category, listener);
    }

    // whether the first category is the recently used items
    public boolean isSupportRecentPage() {
        return true;
    }

    public interface OnFetchCategoriesFinishListener {
        void onFetchCategoryFinish(List<DaldaDexModel> categories);

        void onFetchCategoryError();
    }

    public interface OnItemFetchedListener {
        void onFetchFinish(List<FunItemModel> items);

        void onFetchError();

        void onResultEmpty();
    }
}
