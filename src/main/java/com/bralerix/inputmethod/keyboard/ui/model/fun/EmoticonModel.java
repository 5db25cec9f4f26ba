package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.emoticon.EmoticonCache;
import app.events.AbstractTask;
import app.events.EmptyCallbacks;
import event.EmojiEvent;

/** The kaomoji tab: a category per text-face pack the user added (EmoticonCache), then the manage button the panel shows last. */
public final class EmoticonModel extends LanreNiaModel implements FunItemModel.OnItemClickListener {

    @Override
    public void fetchCategories(OnFetchCategoriesFinishListener listener) {
        List<DaldaDexModel> categories = new ArrayList<>();
        ArrayList<String> keys = EmoticonCache.loadKeyList(false);
        if (keys != null) {
            for (String key : keys) {
                EmoticonEntity pack = EmoticonCache.loadEmoticon(key);
                if (pack != null) categories.add(new DaldaDexModel(DaldaDexModel.PresentType.TEXT, categories.size(), key, pack.title, 3));
            }
        }
        categories.add(new DaldaDexModel(DaldaDexModel.PresentType.MANAGEMENT, categories.size(), "management", null, 3));
        listener.onFetchCategoryFinish(categories);
    }

    @Override
    public void fetchItems(DaldaDexModel category, OnItemFetchedListener listener) {
        EmoticonEntity pack = EmoticonCache.loadEmoticon(category.key);
        List<FunItemModel> items = new ArrayList<>();
        if (pack != null && pack.getArr() != null) {
            for (final String face : pack.getArr()) {
                FunItemModel item = new FunItemModel(category, new FunItemModel.DataItem() {
                    public String getString() {
                        return face;
                    }

                    public int getInt() {
                        return -1;
                    }
                }, 13);
                item.onItemClickListener = this;
                items.add(item);
            }
        }
        listener.onFetchFinish(items);
    }

    @Override
    public void fetchRecentData(DaldaDexModel category, OnItemFetchedListener listener) {
        fetchItems(category, listener);
    }

    @Override
    public void cancelFetchCategories() {
    }

    @Override
    public void cancelFetchItems() {
    }

    @Override
    public AbstractTask getEventSender() {
        return new EmptyCallbacks();
    }

    @Override
    public boolean isSupportRecentPage() {
        return false;
    }

    @Override
    public void onItemClick(View view, int position, FunItemModel model) {
        EventBus.getDefault().post(new EmojiEvent(17, model.dataItem.getString()));
    }

    @Override
    public boolean onItemLongClick(View view, int position, FunItemModel model) {
        return false;
    }
}
