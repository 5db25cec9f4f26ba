// Stand-in for AndroidX ViewPager2 (androidx.viewpager2:viewpager2): pages of a RecyclerView.Adapter shown one at a
// time through an inner RecyclerView, moved by setCurrentItem or by a swipe that settles on a page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final PagerRecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private PageTransformer mPageTransformer;
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean mUserInputEnabled = true;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mDragStartOffset;
    private boolean mSettling;
    private boolean mSelectedDispatched;
    private RecyclerView.Adapter<?> mAdapter;
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onDataChanged();
        }
    };

    private final class PagerRecyclerView extends RecyclerView {
        PagerRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return mUserInputEnabled && super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return mUserInputEnabled && super.onTouchEvent(e);
        }
    }

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new PagerRecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mRecyclerView.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        int orientation = attrs == null ? ORIENTATION_HORIZONTAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", ORIENTATION_HORIZONTAL);
        mLayoutManager = new LinearLayoutManager(context, orientation, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mDragStartOffset = scrollOffset();
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrollState == SCROLL_STATE_DRAGGING) {
                    settleAfterDrag();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled();
            }
        });
        attachViewToParent(mRecyclerView, 0, mRecyclerView.getLayoutParams());
    }

    private int pageSize() {
        return isVertical() ? mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom()
                : mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    private int scrollOffset() {
        return isVertical() ? mRecyclerView.computeVerticalScrollOffset() : mRecyclerView.computeHorizontalScrollOffset();
    }

    private boolean isVertical() {
        return mLayoutManager.getOrientation() == ORIENTATION_VERTICAL;
    }

    private void settleAfterDrag() {
        int size = pageSize();
        int count = getItemCount();
        int target = mCurrentItem;
        if (size > 0 && count > 0) {
            int moved = scrollOffset() - mDragStartOffset;
            if (Math.abs(moved) > size / 4) target = mCurrentItem + (moved > 0 ? 1 : -1);
            target = Math.max(0, Math.min(target, count - 1));
        }
        setScrollState(SCROLL_STATE_SETTLING);
        goTo(target);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void goTo(int item) {
        boolean changed = item != mCurrentItem || !mSelectedDispatched;
        mCurrentItem = item;
        mSettling = true;
        try {
            mRecyclerView.scrollToPosition(item);
        } finally {
            mSettling = false;
        }
        if (changed && getItemCount() > 0 && pageSize() > 0) {
            mSelectedDispatched = true;
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
        }
        dispatchScrolled();
    }

    private void dispatchScrolled() {
        int size = pageSize();
        if (size <= 0) return;
        int offset = scrollOffset();
        int position = offset / size;
        int pixels = offset - position * size;
        if (!mSettling) {
            for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrolled(position, (float) pixels / size, pixels);
        }
        requestTransform();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(state);
    }

    private int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private void onDataChanged() {
        int count = getItemCount();
        int item = Math.max(0, Math.min(mCurrentItem, count - 1));
        if (item != mCurrentItem) {
            mCurrentItem = item;
            if (count > 0) mSelectedDispatched = false;
        }
        if (count == 0) mSelectedDispatched = false;
        requestLayout();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mDataObserver);
        mAdapter = adapter;
        mCurrentItem = 0;
        mSelectedDispatched = false;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getItemCount();
        if (count <= 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (item == mCurrentItem && mSelectedDispatched && scrollOffset() == item * pageSize()) return;
        if (pageSize() <= 0 || mRecyclerView.isLayoutRequested()) {
            boolean changed = item != mCurrentItem;
            mCurrentItem = item;
            if (changed) {
                mSelectedDispatched = true;
                for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
            }
            requestLayout();
            return;
        }
        if (smoothScroll) setScrollState(SCROLL_STATE_SETTLING);
        goTo(item);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return mLayoutManager.getOrientation();
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        mOffscreenPageLimit = limit;
        mRecyclerView.requestLayout();
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        requestTransform();
    }

    public void requestTransform() {
        if (mPageTransformer == null) return;
        int size = pageSize();
        if (size <= 0) return;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View page = mRecyclerView.getChildAt(i);
            float start = isVertical() ? page.getTop() - mRecyclerView.getPaddingTop() : page.getLeft() - mRecyclerView.getPaddingLeft();
            mPageTransformer.transformPage(page, start / size);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.removeItemDecoration(decor);
    }

    public void invalidateItemDecorations() {
        mRecyclerView.invalidateItemDecorations();
    }

    public boolean isFakeDragging() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mRecyclerView.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int w = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        if (getItemCount() > 0) {
            mCurrentItem = Math.max(0, Math.min(mCurrentItem, getItemCount() - 1));
            if (!mSelectedDispatched || scrollOffset() != mCurrentItem * pageSize()) goTo(mCurrentItem);
        }
    }

    @Override
    public void onViewAdded(View child) {
        throw new IllegalStateException(getClass().getSimpleName() + " does not support direct child views");
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
