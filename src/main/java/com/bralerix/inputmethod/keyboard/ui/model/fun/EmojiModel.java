package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.fun.content.KikaRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.emoji.EmojiItem;
import app.events.AbstractTask;
import app.startup.EmojiLoader;
import event.EmojiEvent;
import service.ServiceManager;
import service.ServiceType;

/** The emoji tab: the emoji loader's categories (recent first) and their emoji; a tap types the emoji and keeps it as recent. */
public final class EmojiModel extends LanreNiaModel implements EmojiLoader.LoadCallback, FunItemModel.OnItemClickListener {
    public OnFetchCategoriesFinishListener pendingListener;

    public static EmojiLoader getLoader() {
        return (EmojiLoader) ServiceManager.getService(ServiceType.SERVICE_EMOJI);
    }

    @Override
    public void fetchCategories(OnFetchCategoriesFinishListener listener) {
        EmojiLoader loader = getLoader();
        if (loader.loaded) {
            listener.onFetchCategoryFinish(loader.categoryModels);
            return;
        }
        pendingListener = listener;
        loader.listener = new WeakReference<>(this);
        loader.reload(false);
    }

    @Override
    public void onLoadFinish(List<DaldaDexModel> list, Map<String, List<EmojiItem>> keyboards) {
        OnFetchCategoriesFinishListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onFetchCategoryFinish(list);
        }
    }

    @Override
    public void fetchItems(DaldaDexModel category, OnItemFetchedListener listener) {
        EmojiLoader loader = getLoader();
        Collection<EmojiItem> keys = "recent".equals(category.getKey()) ? loader.recentKeys : loader.keyboardsByCategory.get(category.getKey());
        List<FunItemModel> items = new ArrayList<>();
        if (keys != null) {
            for (EmojiItem key : keys) {
                if (TextUtils.isEmpty(EmojiLoader.getDisplayText(key))) {
                    continue;
                }
                FunItemModel item = new FunItemModel(category, key, KikaRecyclerView.ItemAdapter.TYPE_EMOJI);
                item.onItemClickListener = this;
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            listener.onResultEmpty();
        } else {
            listener.onFetchFinish(items);
        }
    }

    @Override
    public void fetchRecentData(DaldaDexModel category, OnItemFetchedListener listener) {
        fetchItems(category, listener);
    }

    @Override
    public void cancelFetchCategories() {
        pendingListener = null;
    }

    @Override
    public void cancelFetchItems() {
    }

    @Override
    public AbstractTask getEventSender() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, FunItemModel model) {
        EmojiItem key = (EmojiItem) model.dataItem;
        getLoader().addRecent(key);
        EventBus.getDefault().post(new EmojiEvent(17, EmojiLoader.getDisplayText(key)));
    }

    @Override
    public boolean onItemLongClick(View view, int position, FunItemModel model) {
        return false;
    }
}
