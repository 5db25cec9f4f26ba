package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/** A list that asks its listener for more items when scrolled to the end; its adapter shows a loading row while more may come. */
public class AutoMoreRecyclerView extends RecyclerView {
    public AutoLoadScrollListener scrollListener;
    public OnLoadMoreListener loadMoreListener;

    public AutoMoreRecyclerView(Context context) {
        super(context);
    }

    public AutoMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
        scrollListener = new AutoLoadScrollListener(this);
        addOnScrollListener(scrollListener);
    }

    /** Shows the loading row. */
    public void showLoading() {
        setHasMore(true);
    }

    /** Nothing more to load: drops the loading row and stops asking. */
    public void markNoMore() {
        setHasMore(false);
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
        }
    }

    void setHasMore(boolean hasMore) {
        if (getAdapter() instanceof LoadMoreAdapter) {
            LoadMoreAdapter<?> adapter = (LoadMoreAdapter<?>) getAdapter();
            if (adapter.hasMore != hasMore) {
                adapter.hasMore = hasMore;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Adapter of data items followed by a loading row while {@link #hasMore}. Subclasses make their rows in
     * {@link #onCreateDataViewHolder} or {@link #onCreateViewHolder(LayoutInflater, ViewGroup, int)} and bind them in
     * {@link #onBindDataViewHolder} or {@link #onBindItemViewHolder}.
     */
    public abstract static class LoadMoreAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        public static final int TYPE_LOADING = -1;
        public boolean hasMore;

        public abstract int getDataItemCount();

        public int getDataItemViewType(int position) {
            return 0;
        }

        public VH onCreateDataViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return onCreateViewHolder(inflater, parent, viewType);
        }

        public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            throw new IllegalStateException("no data rows made");
        }

        public void onBindDataViewHolder(VH holder, int position) {
            onBindItemViewHolder(holder, position);
        }

        public void onBindItemViewHolder(VH holder, int position) {
        }

        @Override
        public int getItemCount() {
            return getDataItemCount() + (hasMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < getDataItemCount() ? getDataItemViewType(position) : TYPE_LOADING;
        }

        @Override
        @SuppressWarnings("unchecked")
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADING) {
                ProgressBar bar = new ProgressBar(parent.getContext());
                bar.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return (VH) new ViewHolder(bar) {
                };
            }
            return onCreateDataViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            if (position < getDataItemCount()) {
                onBindDataViewHolder(holder, position);
            }
        }
    }

    /** The load-more adapter under the name some lists extend. */
    public abstract static class Adapter<VH extends ViewHolder> extends LoadMoreAdapter<VH> {
    }
}
