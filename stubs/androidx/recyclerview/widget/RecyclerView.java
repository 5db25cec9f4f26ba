// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): a ViewGroup that creates
// view holders from its Adapter, binds them, lays every item out with its LayoutManager and scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private RecycledViewPool mPool;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    /** Holders of the current items, in adapter order. */
    final List<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveTouchListener;
    private OnScrollListener mScrollListener;
    private final State mState = new State();
    private final DataObserver mObserver = new DataObserver();
    private boolean mDataSetChanged;
    private boolean mHasFixedSize;
    private boolean mInUpdate;
    int mOffsetX, mOffsetY;
    private int mPendingPosition = NO_POSITION, mPendingOffset;
    int mContentW, mContentH;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastX, mLastY, mDownX, mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        if (attrs != null) {
            String lm = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager");
            if (lm != null) {
                int span = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1);
                int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "orientation", VERTICAL);
                if (lm.contains("Grid")) {
                    setLayoutManager(new GridLayoutManager(context, span, orientation, false));
                } else if (lm.contains("Linear")) {
                    setLayoutManager(new LinearLayoutManager(context, orientation, false));
                }
            }
        }
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        swapAdapter(adapter, true);
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        // holders of the old adapter must not be handed to the new one
        if (mPool != null) mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        mOffsetX = mOffsetY = 0;
        markDataSetChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        mPool = pool;
    }

    public RecycledViewPool getRecycledViewPool() {
        if (mPool == null) mPool = new RecycledViewPool();
        return mPool;
    }

    public void setItemViewCacheSize(int size) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) mDecorations.add(decor); else mDecorations.add(index, decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mDecorations.get(index);
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    private final ArrayList<OnChildAttachStateChangeListener> mChildAttachListeners = new ArrayList<>();

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.remove(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
            mChildAttachListeners.get(i).onChildViewAttachedToWindow(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
            mChildAttachListeners.get(i).onChildViewDetachedFromWindow(child);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
        if (mActiveTouchListener == listener) mActiveTouchListener = null;
    }

    // ---- holders ----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child == null ? null : child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View child = findContainingItemView(view);
        return child == null ? null : getChildViewHolder(child);
    }

    public View findContainingItemView(View view) {
        while (view != null && view.getParent() != this) {
            Object parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    public long getChildItemId(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_ID : holder.getItemId();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : mHolders) {
            if (holder.mPosition == position) return holder;
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public ViewHolder findViewHolderForItemId(long id) {
        for (ViewHolder holder : mHolders) {
            if (holder.mItemId == id) return holder;
        }
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX(), ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    void markDataSetChanged() {
        mDataSetChanged = true;
        requestLayout();
        invalidate();
    }

    private void recycleAll() {
        for (ViewHolder holder : mHolders) recycle(holder);
        mHolders.clear();
        removeAllViews();
    }

    private void recycle(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        }
        if (mAdapter != null) mAdapter.onViewRecycled(holder);
        holder.mPosition = NO_POSITION;
        holder.mOwner = null;
        if (holder.isRecyclable()) getRecycledViewPool().putRecycledView(holder);
    }

    private ViewHolder obtain(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder holder = getRecycledViewPool().getRecycledView(type);
        if (holder == null) holder = mAdapter.createViewHolder(this, type);
        holder.mOwner = this;
        return holder;
    }

    private void bind(ViewHolder holder, int position, List<Object> payloads) {
        holder.mPosition = position;
        holder.mOwner = this;
        holder.mBindingAdapter = mAdapter;
        holder.mItemViewType = mAdapter.getItemViewType(position);
        holder.mItemId = mAdapter.hasStableIds() ? mAdapter.getItemId(position) : NO_ID;
        mInUpdate = true;
        try {
            mAdapter.onBindViewHolder(holder, position, payloads == null ? Collections.emptyList() : payloads);
        } finally {
            mInUpdate = false;
        }
        holder.itemView.forceLayout();
    }

    private void attach(final ViewHolder holder, int index) {
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams rlp;
        if (lp instanceof LayoutParams) {
            rlp = (LayoutParams) lp;
        } else {
            rlp = lp == null ? (LayoutParams) generateDefaultLayoutParams() : generateLayoutParams(lp);
        }
        rlp.mViewHolder = holder;
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!holder.mWatchingWindow) {
            holder.mWatchingWindow = true;
            view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    RecyclerView owner = holder.mOwner;
                    if (owner != null && owner.mAdapter != null && v.getParent() == owner) owner.mAdapter.onViewAttachedToWindow(holder);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    RecyclerView owner = holder.mOwner;
                    if (owner != null && owner.mAdapter != null) owner.mAdapter.onViewDetachedFromWindow(holder);
                }
            });
        }
        if (view.getParent() == null) {
            addViewInLayout(view, Math.min(index, getChildCount()), rlp, true);
        } else {
            view.setLayoutParams(rlp);
        }
    }

    /** Brings the holders in line with the adapter: full rebind after notifyDataSetChanged. */
    private void rebuildIfNeeded() {
        if (!mDataSetChanged || mInUpdate) return;
        mDataSetChanged = false;
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = null;
            long id = mAdapter.hasStableIds() ? mAdapter.getItemId(i) : NO_ID;
            for (int k = 0; k < old.size(); k++) {
                ViewHolder h = old.get(k);
                if (h.mItemViewType == type && (id == NO_ID || h.mItemId == id)) {
                    holder = old.remove(k);
                    break;
                }
            }
            if (holder == null) holder = obtain(i);
            mHolders.add(holder);
            bind(holder, i, null);
        }
        for (ViewHolder holder : old) recycle(holder);
        for (int i = 0; i < mHolders.size(); i++) attach(mHolders.get(i), i);
        reorderChildren();
    }

    /** Keeps the child order the same as the adapter order. */
    private void reorderChildren() {
        for (int i = 0; i < mHolders.size() && i < getChildCount(); i++) {
            View v = mHolders.get(i).itemView;
            if (getChildAt(i) != v && v.getParent() == this) {
                detachViewFromParent(v);
                attachViewToParent(v, i, v.getLayoutParams());
            }
        }
    }

    private boolean deferIfBusy() {
        if (mInUpdate || mAdapter == null) {
            markDataSetChanged();
            return true;
        }
        return mDataSetChanged;
    }

    private void checkCount() {
        if (mHolders.size() != mAdapter.getItemCount()) markDataSetChanged();
    }

    void onItemRangeChanged(int start, int count, Object payload) {
        if (deferIfBusy()) return;
        if (mHolders.size() != mAdapter.getItemCount()) {
            markDataSetChanged();
            return;
        }
        for (int i = start; i < start + count && i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            List<Object> payloads = payload == null ? null : Collections.singletonList(payload);
            if (holder.mItemViewType != mAdapter.getItemViewType(i)) {
                recycle(holder);
                holder = obtain(i);
                mHolders.set(i, holder);
                bind(holder, i, null);
                attach(holder, i);
            } else {
                bind(holder, i, payloads);
            }
        }
        requestLayout();
    }

    void onItemRangeInserted(int start, int count) {
        if (deferIfBusy()) return;
        if (mHolders.size() + count != mAdapter.getItemCount()) {
            markDataSetChanged();
            return;
        }
        start = Math.min(start, mHolders.size());
        for (int i = 0; i < count; i++) {
            ViewHolder holder = obtain(start + i);
            mHolders.add(start + i, holder);
        }
        renumber();
        for (int i = start; i < start + count; i++) {
            bind(mHolders.get(i), i, null);
            attach(mHolders.get(i), i);
        }
        requestLayout();
    }

    void onItemRangeRemoved(int start, int count) {
        if (deferIfBusy()) return;
        for (int i = 0; i < count && start < mHolders.size(); i++) {
            recycle(mHolders.remove(start));
        }
        renumber();
        checkCount();
        requestLayout();
    }

    void onItemMoved(int from, int to) {
        if (deferIfBusy()) return;
        if (from >= mHolders.size() || to >= mHolders.size()) {
            markDataSetChanged();
            return;
        }
        ViewHolder holder = mHolders.remove(from);
        mHolders.add(to, holder);
        renumber();
        reorderChildren();
        requestLayout();
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) mHolders.get(i).mPosition = i;
    }

    // ---- measure and layout ----

    void getDecoratedInsets(View child, Rect out) {
        out.setEmpty();
        Rect tmp = new Rect();
        for (ItemDecoration decor : mDecorations) {
            tmp.setEmpty();
            decor.getItemOffsets(tmp, child, this, mState);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams) ((LayoutParams) lp).mDecorInsets.set(out);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        rebuildIfNeeded();
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mLayout.measureAndPlace(widthSpec, heightSpec);
        int w = resolveSize(Math.max(mContentW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthSpec);
        int h = resolveSize(Math.max(mContentH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDataSetChanged) {
            rebuildIfNeeded();
            measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        if (mLayout == null) return;
        // Cross-axis extent may differ from the measured one (e.g. when measured UNSPECIFIED)
        if (mLayout.mPlacedWidth != r - l || mLayout.mPlacedHeight != b - t) {
            mLayout.measureAndPlace(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        }
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        clampOffsets();
        placeChildren();
        if (mPendingPosition != NO_POSITION) applyPendingPosition();
        mLayout.onLayoutCompleted(mState);
    }

    void placeChildren() {
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            if (child.getParent() != this) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect f = lp.mFrame;
            int left = f.left - mOffsetX + getPaddingLeft();
            int top = f.top - mOffsetY + getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int maxOffsetX() {
        return Math.max(0, mContentW - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxOffsetY() {
        return Math.max(0, mContentH - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void clampOffsets() {
        mOffsetX = Math.max(0, Math.min(mOffsetX, maxOffsetX()));
        mOffsetY = Math.max(0, Math.min(mOffsetY, maxOffsetY()));
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) return mLayout.generateDefaultLayoutParams();
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) lp);
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- drawing ----

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) decor.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mDecorations) decor.onDrawOver(c, this, mState);
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        if (mLayout != null) mLayout.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) mLayout.smoothScrollToPosition(this, mState, position);
    }

    /** Scrolls so that the item starts {@code offset} pixels into the viewport; waits for a layout when needed. */
    void jumpToPosition(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        if (isLaidOut() && !isLayoutRequested() && !mDataSetChanged) applyPendingPosition(); else requestLayout();
    }

    private void applyPendingPosition() {
        int position = mPendingPosition;
        mPendingPosition = NO_POSITION;
        if (position < 0 || position >= mHolders.size()) return;
        ViewGroup.LayoutParams p = mHolders.get(position).itemView.getLayoutParams();
        if (!(p instanceof LayoutParams)) return;
        Rect f = ((LayoutParams) p).mFrame;
        Rect insets = ((LayoutParams) p).mDecorInsets;
        boolean vertical = mLayout == null || mLayout.canScrollVertically();
        int target = vertical ? f.top - insets.top - mPendingOffset : f.left - insets.left - mPendingOffset;
        if (vertical) scrollInternal(0, target - mOffsetY); else scrollInternal(target - mOffsetX, 0);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) return;
        scrollInternal(mLayout.canScrollHorizontally() ? x : 0, mLayout.canScrollVertically() ? y : 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // RecyclerView does not support scrolling to an absolute position
    }

    public void smoothScrollBy(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        scrollBy(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    public void stopScroll() {
        if (mScrollState != SCROLL_STATE_DRAGGING) setScrollState(SCROLL_STATE_IDLE);
    }

    int scrollInternal(int dx, int dy) {
        int oldX = mOffsetX, oldY = mOffsetY;
        mOffsetX += dx;
        mOffsetY += dy;
        if (getWidth() > 0 || getHeight() > 0) clampOffsets(); else {
            mOffsetX = Math.max(0, mOffsetX);
            mOffsetY = Math.max(0, mOffsetY);
        }
        int mx = mOffsetX - oldX, my = mOffsetY - oldY;
        if (mx != 0 || my != 0) {
            placeChildren();
            invalidate();
            dispatchOnScrolled(mx, my);
        }
        return mLayout != null && mLayout.canScrollVertically() ? my : mx;
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (mScrollListener != null) mScrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int state) {
    }

    void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        onScrollStateChanged(state);
        if (mScrollListener != null) mScrollListener.onScrollStateChanged(this, state);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    public int getScrollState() {
        return mScrollState;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || !mLayout.canScrollVertically()) return false;
        return direction < 0 ? mOffsetY > 0 : mOffsetY < maxOffsetY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mLayout == null || !mLayout.canScrollHorizontally()) return false;
        return direction < 0 ? mOffsetX > 0 : mOffsetX < maxOffsetX();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange() {
        return mContentH;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mContentW;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, true)) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(e)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent e) {
        if (mLayout == null) return false;
        float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
        boolean v = mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx);
        boolean h = mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
        if (v || h) {
            mDragging = true;
            mLastX = e.getX();
            mLastY = e.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return mDragging;
    }

    private boolean dispatchItemTouch(MotionEvent e, boolean intercept) {
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mActiveTouchListener = null;
            return true;
        }
        if (!intercept) return false;
        for (OnItemTouchListener l : new ArrayList<>(mTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                mActiveTouchListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, false)) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) startDragIfNeeded(e);
                if (mDragging) {
                    int dx = (int) (mLastX - e.getX()), dy = (int) (mLastY - e.getY());
                    mLastX = e.getX();
                    mLastY = e.getY();
                    scrollBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onDragEnded();
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    void onDragEnded() {
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
    }

    public State getState() {
        return mState;
    }

    public boolean isComputingLayout() {
        return mInUpdate;
    }

    public boolean hasPendingAdapterUpdates() {
        return mDataSetChanged;
    }

    public boolean isAnimating() {
        return false;
    }

    // ---- nested types ----

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            return false;
        }

        public boolean didStructureChange() {
            return false;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        /** Frame of the item (without its decoration and margins) in content coordinates. */
        final Rect mFrame = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }

        public int getAbsoluteAdapterPosition() {
            return getViewAdapterPosition();
        }

        public int getBindingAdapterPosition() {
            return getViewAdapterPosition();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        RecyclerView mOwner;
        boolean mWatchingWindow;
        Adapter<? extends ViewHolder> mBindingAdapter;
        private int mNotRecyclable;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getBindingAdapterPosition() {
            return getAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            return getAdapterPosition();
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return mBindingAdapter;
        }

        public final int getOldPosition() {
            return NO_POSITION;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mNotRecyclable = recyclable ? Math.max(0, mNotRecyclable - 1) : mNotRecyclable + 1;
        }

        public final boolean isRecyclable() {
            return mNotRecyclable == 0;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        List<AdapterDataObserver> copy() {
            synchronized (mObservers) {
                return new ArrayList<>(mObservers);
            }
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            markDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            RecyclerView.this.onItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            RecyclerView.this.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            RecyclerView.this.onItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) onItemMoved(fromPosition, toPosition); else markDataSetChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mBindingAdapter = this;
            onBindViewHolder(holder, position, (List<Object>) (List<?>) Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return mObservable.hasObservers();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : mObservable.copy()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : mObservable.copy()) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : mObservable.copy()) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : mObservable.copy()) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : mObservable.copy()) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    /** Places the items; the base class stacks them along its orientation, LinearLayoutManager and GridLayoutManager configure it. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mPlacedWidth = -1, mPlacedHeight = -1;

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        int getSpanCountInternal() {
            return 1;
        }

        int spanSizeOf(int position) {
            return 1;
        }

        boolean isReversed() {
            return false;
        }

        /** Measures every item and stores its frame; sets the content size on the RecyclerView. */
        void measureAndPlace(int widthSpec, int heightSpec) {
            RecyclerView rv = mRecyclerView;
            boolean vertical = !canScrollHorizontally();
            int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
            int availW = Math.max(0, MeasureSpec.getSize(widthSpec) - rv.getPaddingLeft() - rv.getPaddingRight());
            int availH = Math.max(0, MeasureSpec.getSize(heightSpec) - rv.getPaddingTop() - rv.getPaddingBottom());
            int cross = vertical ? availW : availH;
            int crossMode = vertical ? wMode : hMode;
            int spans = Math.max(1, getSpanCountInternal());
            Rect insets = new Rect();
            int main = 0, crossMax = 0;
            int span = 0, lineSize = 0, lineStart = 0;
            List<ViewHolder> holders = rv.mHolders;
            for (int i = 0; i < holders.size(); i++) {
                View child = holders.get(i).itemView;
                if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int size = Math.min(spans, Math.max(1, spanSizeOf(i)));
                if (span + size > spans) {
                    main += lineSize;
                    span = 0;
                    lineSize = 0;
                }
                if (span == 0) lineStart = main;
                rv.getDecoratedInsets(child, insets);
                int cellStart = spans == 1 ? 0 : cross * span / spans;
                int cellEnd = spans == 1 ? cross : cross * (span + size) / spans;
                int cellCross = cellEnd - cellStart;
                int wSpec, hSpec;
                if (vertical) {
                    wSpec = childSpec(cellCross, spans == 1 && crossMode != MeasureSpec.EXACTLY ? crossMode : MeasureSpec.EXACTLY,
                            insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width, false);
                    hSpec = childSpec(availH, hMode, insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height, true);
                } else {
                    wSpec = childSpec(availW, wMode, insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width, true);
                    hSpec = childSpec(cellCross, spans == 1 && crossMode != MeasureSpec.EXACTLY ? crossMode : MeasureSpec.EXACTLY,
                            insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height, false);
                }
                child.measure(wSpec, hSpec);
                int cw = child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                int ch = child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                if (vertical) {
                    lp.mFrame.set(cellStart + insets.left + lp.leftMargin, lineStart + insets.top + lp.topMargin, 0, 0);
                    lineSize = Math.max(lineSize, ch);
                    crossMax = Math.max(crossMax, cellStart + cw);
                } else {
                    lp.mFrame.set(lineStart + insets.left + lp.leftMargin, cellStart + insets.top + lp.topMargin, 0, 0);
                    lineSize = Math.max(lineSize, cw);
                    crossMax = Math.max(crossMax, cellStart + ch);
                }
                lp.mFrame.right = lp.mFrame.left + child.getMeasuredWidth();
                lp.mFrame.bottom = lp.mFrame.top + child.getMeasuredHeight();
                span += size;
            }
            main += lineSize;
            if (spans > 1 && crossMode == MeasureSpec.EXACTLY) crossMax = cross;
            if (vertical) {
                rv.mContentW = crossMax;
                rv.mContentH = main;
            } else {
                rv.mContentW = main;
                rv.mContentH = crossMax;
            }
            if (isReversed()) {
                for (ViewHolder h : holders) {
                    if (!(h.itemView.getLayoutParams() instanceof LayoutParams)) continue;
                    Rect f = ((LayoutParams) h.itemView.getLayoutParams()).mFrame;
                    if (vertical) f.offsetTo(f.left, main - f.bottom); else f.offsetTo(main - f.right, f.top);
                }
            }
            mPlacedWidth = wMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec) : -1;
            mPlacedHeight = hMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : -1;
        }

        private static int childSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT
                        && (parentMode == MeasureSpec.EXACTLY || parentMode == MeasureSpec.AT_MOST) && size > 0) {
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            return parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        public void onLayoutCompleted(State state) {
        }

        public void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }

        public boolean isAutoMeasureEnabled() {
            return true;
        }

        public void setAutoMeasureEnabled(boolean enabled) {
        }

        public void setItemPrefetchEnabled(boolean enabled) {
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view);
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) return null;
            ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.getWidth();
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getHeight();
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public boolean isAttachedToWindow() {
            return mRecyclerView != null && mRecyclerView.isAttachedToWindow();
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) mRecyclerView.jumpToPosition(position, 0);
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.setScrollState(SCROLL_STATE_SETTLING);
            scrollToPosition(position);
            recyclerView.setScrollState(SCROLL_STATE_IDLE);
        }

        /** Position of the first (or last) item whose frame lies in the viewport, wholly when {@code complete}. */
        int findVisible(boolean first, boolean complete) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) return NO_POSITION;
            boolean vertical = !canScrollHorizontally();
            int start = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int end = vertical ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
            int found = NO_POSITION;
            for (ViewHolder h : rv.mHolders) {
                View v = h.itemView;
                if (v.getParent() != rv) continue;
                int a = vertical ? v.getTop() : v.getLeft();
                int b = vertical ? v.getBottom() : v.getRight();
                boolean visible = complete ? a >= start && b <= end : a < end && b > start;
                if (b == a) visible = a >= start && a <= end;
                if (visible) {
                    if (first && (found == NO_POSITION || h.mPosition < found)) found = h.mPosition;
                    if (!first && h.mPosition > found) found = h.mPosition;
                }
            }
            return found;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, parent.getChildLayoutPosition(view), parent);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();
        private final SparseArray<Integer> mMax = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            mMax.put(viewType, max);
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            while (list != null && list.size() > max) list.remove(list.size() - 1);
        }

        public int getRecycledViewCount(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null ? 0 : list.size();
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder scrap) {
            int type = scrap.getItemViewType();
            ArrayList<ViewHolder> list = mScrap.get(type);
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(type, list);
            }
            if (list.size() < mMax.get(type, 5) && !list.contains(scrap)) list.add(scrap);
        }

        public void clear() {
            mScrap.clear();
        }
    }

    /** Runs item change animations; this stand-in applies changes at once and reports them finished. */
    public abstract static class ItemAnimator {
        private long mAddDuration = 120, mRemoveDuration = 120, mMoveDuration = 250, mChangeDuration = 250;

        public abstract void runPendingAnimations();

        public abstract void endAnimation(ViewHolder item);

        public abstract void endAnimations();

        public abstract boolean isRunning();

        public long getAddDuration() {
            return mAddDuration;
        }

        public void setAddDuration(long d) {
            mAddDuration = d;
        }

        public long getRemoveDuration() {
            return mRemoveDuration;
        }

        public void setRemoveDuration(long d) {
            mRemoveDuration = d;
        }

        public long getMoveDuration() {
            return mMoveDuration;
        }

        public void setMoveDuration(long d) {
            mMoveDuration = d;
        }

        public long getChangeDuration() {
            return mChangeDuration;
        }

        public void setChangeDuration(long d) {
            mChangeDuration = d;
        }

        public final void dispatchAnimationFinished(ViewHolder viewHolder) {
            onAnimationFinished(viewHolder);
        }

        public void onAnimationFinished(ViewHolder viewHolder) {
        }

        public final void dispatchAnimationsFinished() {
        }
    }
}
