package com.bralerix.inputmethod.keyboard.ui.view.fun.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;
import com.bralerix.inputmethod.keyboard.views.ErrorView;

import java.util.List;

/** A category page of the fun panel: its item list with a loading, empty and error state. */
public class LanreNiaPageView extends FrameLayout {
    public final KikaRecyclerView recyclerView;
    public final ProgressBar loadingView;
    // the error view comes from the stub when there is one, otherwise it is made with the page
    public ViewStub errorStub;
    public ErrorView errorView;
    public KikaRecyclerView.ItemAdapter adapter;

    public LanreNiaPageView(Context context) {
        this(context, null);
    }

    public LanreNiaPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new KikaRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new ErrorView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void hideRecyclerView() {
        recyclerView.setVisibility(GONE);
    }

    public void showEmpty() {
        hideLoading();
        hideRecyclerView();
        if (errorView != null) {
            errorView.showEmpty();
            errorView.setVisibility(VISIBLE);
        }
    }

    public void setDataList(List<FunItemModel> items) {
        if (adapter != null) {
            adapter.items.clear();
            if (items != null) {
                adapter.items.addAll(items);
            }
        }
    }

    public void setRecyclerViewAdapter(KikaRecyclerView.ItemAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    // the padding around the item list
    public void setRecyclerViewEdge(int edge) {
        recyclerView.setPadding(edge, edge, edge, edge);
        recyclerView.setClipToPadding(false);
    }
}
