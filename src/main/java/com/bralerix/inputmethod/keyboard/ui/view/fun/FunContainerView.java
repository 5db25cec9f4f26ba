package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.LanreNiaModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.LanreNiaView;

import java.util.ArrayList;
import java.util.HashMap;

import app.keyboard.draw.TaldaLiaViewFactory;
import app.view.holder.ItemBinder;
import app.view.holder.ViewHolderGroup;
import lanrenia.LanreNiaPresenter;
import lanrenia.StickerContentPresenter;

/**
 * The fun panel's content: one page per tab, made the first time its tab is chosen and kept;
 * the sticker tab shows the sticker panel, the others their content model's categories.
 */
public class FunContainerView extends FrameLayout {
    // the tab the panel opens on: the one chosen last
    public static FunModel.FunType defaultType = FunModel.FunType.FUN_TYPE_EMOJI;

    public FunModel.FunType currentType;
    public Intent intent;
    public final HashMap<FunModel.FunType, FunPageListener> pages = new HashMap<>();
    public final HashMap<FunModel.FunType, View> cachedViews = new HashMap<>();
    public final ArrayList<ViewHolderGroup> holders = new ArrayList<>();
    public OnFunTypeChangedListener funTypeChangedListener;

    public FunContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFunTypeChangedListener(OnFunTypeChangedListener listener) {
        this.funTypeChangedListener = listener;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void initType(FunModel.FunType type, Intent intent) {
        this.intent = intent;
        selectType(type, false);
    }

    // shows the page of type, hiding the one shown; byUser: chosen on the bottom bar
    public void selectType(FunModel.FunType type, boolean byUser) {
        if (type == null) {
            return;
        }
        if (type != currentType && currentType != null) {
            FunPageListener old = pages.get(currentType);
            if (old != null) {
                old.onHide();
            }
            View oldView = cachedViews.get(currentType);
            if (oldView != null) {
                oldView.setVisibility(GONE);
            }
        }
        View page = cachedViews.get(type);
        if (page == null) {
            page = createPage(type);
        }
        page.setVisibility(VISIBLE);
        boolean changed = type != currentType;
        currentType = type;
        defaultType = type;
        FunPageListener listener = pages.get(type);
        if (changed && listener != null) {
            listener.onShow(null);
        }
    }

    // makes sure the current tab's page is there and shown
    public void refresh(Context context) {
        if (currentType != null && !cachedViews.containsKey(currentType)) {
            selectType(currentType, false);
        }
    }

    public View createPage(FunModel.FunType type) {
        LanreNiaView content = new LanreNiaView(getContext());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewHolderGroup group = new ViewHolderGroup(content);
        ItemBinder presenter = null;
        Object model = null;
        if (type == FunModel.FunType.FUN_TYPE_STICKER) {
            StickerContentPresenter sticker = new StickerContentPresenter();
            sticker.intent = intent;
            presenter = sticker;
        } else {
            LanreNiaModel contentModel = (LanreNiaModel) TaldaLiaViewFactory.contentModels.get(type);
            if (contentModel != null) {
                presenter = new LanreNiaPresenter();
                model = contentModel;
            } else {
                content.contentLayout.setVisibility(INVISIBLE);
                content.errorView.showEmpty();
                content.errorView.setVisibility(VISIBLE);
            }
        }
        if (presenter != null) {
            group.add(0, presenter);
            group.bindAll(model);
            pages.put(type, (FunPageListener) presenter);
        }
        holders.add(group);
        cachedViews.put(type, content);
        return content;
    }

    /** A tab page told when it shows (with the extras it was opened with) and hides. */
    public interface FunPageListener {
        void onShow(Bundle bundle);

        void onHide();
    }

    /** The panel that holds this view, told of tab changes. */
    public interface OnFunTypeChangedListener {
    }
}
