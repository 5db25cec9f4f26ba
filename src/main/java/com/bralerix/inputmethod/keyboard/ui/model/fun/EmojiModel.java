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
import app.emoji.EmojiPopup;
import app.emoji.EmojiTag;
import emoji.floating.FloatingEmojiController;
import app.startup.AppSettings;
import app.text.HexUtils;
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
        EventBus.getDefault().post(new EmojiEvent(17, toned(key, key.selected && key.position >= 0 ? AppSettings.getSkinToneForName(toneKey(key)) : 0)));
    }

    @Override
    public boolean onItemLongClick(View view, int position, FunItemModel model) {
        EmojiItem key = (EmojiItem) model.dataItem;
        if (!key.selected || key.position < 0) return startFloating(view, position, model);
        EmojiPopup.show(view.getContext(), view, key, this::onSkinTone, true);
        return true;
    }

    // an emoji without skin tones held down: typed again and again, floating up from its cell ("x N"), until the finger lifts
    private boolean startFloating(View view, int position, FunItemModel model) {
        FloatingEmojiController floating = FloatingEmojiController.getInstance();
        floating.handler = new android.os.Handler(android.os.Looper.getMainLooper());
        floating.emoji = (EmojiItem) model.dataItem;
        floating.anchorView = new WeakReference<>(view);
        floating.clickListener = item -> onItemClick(view, position, model);
        floating.updateState(true, true);
        floating.handler.post(floating.displayTask);
        floating.handler.postDelayed(floating.speedUpTask, 300L);
        view.setOnTouchListener((v, e) -> {
            int action = e.getActionMasked();
            if ((action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) && floating.isVisible()) floating.updateState(false, true);
            return false;
        });
        return true;
    }

    // a skin tone picked in the long-press popup: typed with the emoji and kept for it
    private void onSkinTone(View picked) {
        EmojiTag tag = (EmojiTag) picked.getTag();
        AppSettings.setSkinTone(toneKey(tag.item), tag.code);
        EventBus.getDefault().post(new EmojiEvent(17, toned(tag.item, tag.code)));
        EmojiPopup.dismissAll();
    }

    // what an emoji's skin tone is kept under: its code, or its name for an emoji of several code points
    private static String toneKey(EmojiItem key) {
        EmojiPopup popup = EmojiPopup.getInstance();
        return key.position < popup.getSkinToneCodes().length ? String.valueOf(popup.getSkinToneCodes()[key.position]) : popup.getSkinToneNames()[key.position - 10000];
    }

    // the emoji in a skin tone (the first, "no tone" choice and 0 give it plain)
    private static String toned(EmojiItem key, int tone) {
        String text = EmojiLoader.getDisplayText(key);
        if (tone <= EmojiPopup.SKIN_TONES[0]) return text;
        return key.position < EmojiPopup.getInstance().getSkinToneCodes().length ? text + HexUtils.fromCodePoint(tone) : com.android.billingclient.api.x_2.L(text, tone);
    }
}
