package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** List container: a load-more list with a progress view and an error text (tap to retry) over it. */
public class UltimateRecyclerView extends FrameLayout {
    public final AutoMoreRecyclerView moreRecyclerView;
    public final ProgressBar progressView;
    public final TextView errorView;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreRecyclerView = new AutoMoreRecyclerView(context);
        addView(moreRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init();
    }

    /** Shows the list alone. */
    public void init() {
        show(moreRecyclerView);
    }

    void show(View view) {
        moreRecyclerView.setVisibility(view == moreRecyclerView ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    public AutoMoreRecyclerView getRecyclerView() {
        return moreRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        moreRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        moreRecyclerView.setAdapter(adapter);
        show(moreRecyclerView);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    show(moreRecyclerView);
                }
            });
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return moreRecyclerView.getAdapter();
    }

    public void setOnLoadMoreListener(AutoMoreRecyclerView.OnLoadMoreListener listener) {
        moreRecyclerView.setOnLoadMoreListener(listener);
    }

    public void showLoadMore() {
        show(moreRecyclerView);
        moreRecyclerView.showLoading();
    }

    public void hideLoadMore() {
        moreRecyclerView.markNoMore();
    }

    public void showProgress() {
        show(progressView);
    }

    public void showError(String message, View.OnClickListener retry) {
        errorView.setText(message);
        errorView.setOnClickListener(retry);
        show(errorView);
    }
}
