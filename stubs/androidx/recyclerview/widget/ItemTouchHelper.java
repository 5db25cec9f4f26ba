// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): drag (after a long press) and swipe of
// RecyclerView items, reported to its Callback.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    static final int DIRECTION_FLAG_COUNT = 8;

    final Callback mCallback;
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private RecyclerView.ViewHolder mSelected;
    private int mActionState = ACTION_STATE_IDLE;
    private float mDownX, mDownY, mDx, mDy;
    private int mSlop;
    private View mDownChild;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
            select(null, ACTION_STATE_IDLE);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    if (mSelected != null || !mCallback.isLongPressDragEnabled() || mDownChild == null) return;
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(mDownChild);
                    if (vh != null && hasFlag(vh, ACTION_STATE_DRAG)) {
                        mDownX = e.getX();
                        mDownY = e.getY();
                        select(vh, ACTION_STATE_DRAG);
                    }
                }
            });
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (hasFlag(viewHolder, ACTION_STATE_DRAG)) select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (hasFlag(viewHolder, ACTION_STATE_SWIPE)) select(viewHolder, ACTION_STATE_SWIPE);
    }

    private boolean hasFlag(RecyclerView.ViewHolder vh, int actionState) {
        int flags = mCallback.getAbsoluteMovementFlags(mRecyclerView, vh);
        return ((flags >> (actionState * DIRECTION_FLAG_COUNT)) & 0xff) != 0;
    }

    private void select(RecyclerView.ViewHolder selected, int actionState) {
        if (selected == mSelected && actionState == mActionState) return;
        RecyclerView.ViewHolder previous = mSelected;
        mSelected = selected;
        mActionState = actionState;
        mDx = mDy = 0;
        if (previous != null && previous != selected) mCallback.clearView(mRecyclerView, previous);
        mCallback.onSelectedChanged(selected, actionState);
        if (mRecyclerView != null) mRecyclerView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDownChild = rv.findChildViewUnder(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected == null && mDownChild != null && mCallback.isItemViewSwipeEnabled()) {
                    float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
                    RecyclerView.ViewHolder vh = rv.getChildViewHolder(mDownChild);
                    boolean vertical = rv.getLayoutManager() == null || rv.getLayoutManager().canScrollVertically();
                    boolean horizontalMove = Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(dy);
                    boolean verticalMove = Math.abs(dy) > mSlop && Math.abs(dy) > Math.abs(dx);
                    if (vh != null && (vertical ? horizontalMove : verticalMove) && hasFlag(vh, ACTION_STATE_SWIPE)) {
                        select(vh, ACTION_STATE_SWIPE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownChild = null;
                break;
            default:
                break;
        }
        return mSelected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        if (mSelected == null) return;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDx = e.getX() - mDownX;
                mDy = e.getY() - mDownY;
                if (mActionState == ACTION_STATE_DRAG) moveIfNecessary(rv, e);
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RecyclerView.ViewHolder vh = mSelected;
                if (mActionState == ACTION_STATE_SWIPE && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    boolean vertical = rv.getLayoutManager() == null || rv.getLayoutManager().canScrollVertically();
                    float moved = vertical ? mDx : mDy;
                    int size = vertical ? vh.itemView.getWidth() : vh.itemView.getHeight();
                    if (size > 0 && Math.abs(moved) > size * mCallback.getSwipeThreshold(vh)) {
                        int dir = vertical ? (moved > 0 ? RIGHT : LEFT) : (moved > 0 ? DOWN : UP);
                        int flags = mCallback.getAbsoluteMovementFlags(rv, vh) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
                        if ((flags & dir) != 0) {
                            select(null, ACTION_STATE_IDLE);
                            mCallback.clearView(rv, vh);
                            mCallback.onSwiped(vh, dir);
                            return;
                        }
                    }
                }
                select(null, ACTION_STATE_IDLE);
                mCallback.clearView(rv, vh);
                break;
            default:
                break;
        }
    }

    private void moveIfNecessary(RecyclerView rv, MotionEvent e) {
        View target = rv.findChildViewUnder(e.getX(), e.getY());
        if (target == null || target == mSelected.itemView) return;
        RecyclerView.ViewHolder targetHolder = rv.getChildViewHolder(target);
        if (targetHolder == null) return;
        View sel = mSelected.itemView;
        float moved = Math.abs(mDy) > Math.abs(mDx) ? Math.abs(mDy) / Math.max(1, sel.getHeight())
                : Math.abs(mDx) / Math.max(1, sel.getWidth());
        if (moved < mCallback.getMoveThreshold(mSelected)) return;
        if (!mCallback.canDropOver(rv, mSelected, targetHolder)) return;
        int from = mSelected.getAdapterPosition(), to = targetHolder.getAdapterPosition();
        if (mCallback.onMove(rv, mSelected, targetHolder)) {
            mCallback.onMoved(rv, mSelected, from, targetHolder, to, 0, 0);
            mDownX = e.getX();
            mDownY = e.getY();
            mDx = mDy = 0;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && mSelected != null) select(null, ACTION_STATE_IDLE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mActionState == ACTION_STATE_DRAG || parent.getLayoutManager() == null
                    || parent.getLayoutManager().canScrollVertically() ? mDx : 0,
                    mActionState == ACTION_STATE_DRAG || (parent.getLayoutManager() != null
                            && parent.getLayoutManager().canScrollHorizontally()) ? mDy : 0, mActionState, true);
        }
    }

    public abstract static class Callback {
        public static final int DEFAULT_DRAG_ANIMATION_DURATION = 200;
        public static final int DEFAULT_SWIPE_ANIMATION_DURATION = 250;

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * DIRECTION_FLAG_COUNT);
        }

        public static int convertToRelativeDirection(int flags, int layoutDirection) {
            return flags;
        }

        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            int abs = flags & ~((START | END) * 0x010101);
            for (int shift = 0; shift < 24; shift += DIRECTION_FLAG_COUNT) {
                int part = flags >> shift;
                boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
                if ((part & START) != 0) abs |= (rtl ? RIGHT : LEFT) << shift;
                if ((part & END) != 0) abs |= (rtl ? LEFT : RIGHT) << shift;
            }
            return abs;
        }

        final int getAbsoluteMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return convertToAbsoluteDirection(getMovementFlags(recyclerView, viewHolder), recyclerView.getLayoutDirection());
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                RecyclerView.ViewHolder target, int toPos, int x, int y) {
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
            return .5f;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mDragDirs, mSwipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDragDirs = dragDirs;
            mSwipeDirs = swipeDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(mDragDirs, mSwipeDirs);
        }
    }
}
