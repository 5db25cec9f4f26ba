// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager): shows its PagerAdapter's pages side by side,
// one page wide, keeps the current page and its neighbours instantiated, pages by swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mPageMargin;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private List<OnAdapterChangeListener> mAdapterChangeListeners;
    private PageTransformer mPageTransformer;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    private boolean mFirstLayout = true;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        if (old != null) {
            old.setViewPagerObserver(null);
            old.startUpdate(this);
            for (ItemInfo ii : mItems) old.destroyItem(this, ii.position, ii.object);
            old.finishUpdate(this);
            mItems.clear();
            removeNonDecorViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            mFirstLayout = true;
            populate();
            requestLayout();
        }
        if (mAdapterChangeListeners != null && old != adapter) {
            for (OnAdapterChangeListener l : new ArrayList<>(mAdapterChangeListeners)) l.onAdapterChanged(this, old, adapter);
        }
    }

    private void removeNonDecorViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isDecor(child)) removeViewAt(i);
        }
    }

    private static boolean isDecor(View child) {
        return child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).isDecor;
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        if (mAdapterChangeListeners == null) mAdapterChangeListeners = new ArrayList<>();
        mAdapterChangeListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        if (mAdapterChangeListeners != null) mAdapterChangeListeners.remove(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollToCurrent();
        if (changed) dispatchSelected(item);
    }

    private void scrollToCurrent() {
        int w = getClientWidth();
        if (w > 0) {
            scrollTo(mCurItem * (w + mPageMargin), 0);
            dispatchScrolled(mCurItem, 0f, 0);
        }
    }

    private void dispatchSelected(int position) {
        if (mListener != null) mListener.onPageSelected(position);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(position);
    }

    private void dispatchScrolled(int position, float offset, int offsetPixels) {
        if (mListener != null) mListener.onPageScrolled(position, offset, offsetPixels);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(position, offset, offsetPixels);
        applyTransformer();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        if (mListener != null) mListener.onPageScrollStateChanged(state);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(state);
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    public int getPageMargin() {
        return mPageMargin;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        applyTransformer();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer, int pageLayerType) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        mListeners.clear();
    }

    private ItemInfo infoFor(int position) {
        for (ItemInfo ii : mItems) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    /** Instantiates the pages within the offscreen limit around the current one and destroys the others. */
    void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoFor(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        ItemInfo cur = infoFor(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur == null ? null : cur.object);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        boolean update = false;
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED && ii.position < count) continue;
            if (newPos == PagerAdapter.POSITION_NONE || newPos == PagerAdapter.POSITION_UNCHANGED) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else {
                ii.position = newPos;
            }
            update = true;
        }
        mAdapter.finishUpdate(this);
        int old = mCurItem;
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        populate();
        scrollToCurrent();
        if (old != mCurItem && count > 0) dispatchSelected(mCurItem);
        if (update) requestLayout();
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (isDecor(child)) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), 0, lp.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY), 0, lp.height));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int left = getPaddingLeft(), top = getPaddingTop();
            if (isDecor(child)) {
                left += getScrollX();
            } else {
                ItemInfo ii = mAdapter == null ? null : infoForChild(child);
                if (ii != null) left += ii.position * (w + mPageMargin);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (!mDragging) scrollTo(mCurItem * (w + mPageMargin), 0);
        if (mFirstLayout && mAdapter != null && mAdapter.getCount() > 0) {
            mFirstLayout = false;
            dispatchScrolled(mCurItem, 0f, 0);
        }
        applyTransformer();
    }

    private void applyTransformer() {
        if (mPageTransformer == null || mAdapter == null) return;
        int w = getClientWidth();
        if (w <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDecor(child)) continue;
            float position = (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / w;
            mPageTransformer.transformPage(child, position);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) return false;
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx < 0 ? 1 : -1)) {
                    startDrag(ev);
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        int w = getClientWidth() + mPageMargin;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) startDrag(ev);
                if (mDragging && w > 0) {
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    x = Math.max(0, Math.min(x, (mAdapter.getCount() - 1) * w));
                    mLastX = ev.getX();
                    scrollTo(x, 0);
                    dispatchScrolled(x / w, (float) (x % w) / w, x % w);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float moved = mDownX - ev.getX();
                    int target = mCurItem;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > w / 4f) {
                        target += moved > 0 ? 1 : -1;
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(target, true);
                    scrollToCurrent();
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        public int gravity;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
