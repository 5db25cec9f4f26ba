package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal for list rows (clipboard history): a row whose holder is {@link Swipeable} slides
 * its foreground view sideways over its buttons, up to the row's escape distance; released past
 * half of it (or flung fast enough) it stays open, else it slides back. One row is open at a time.
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /** A row that can be swiped open. */
    public interface Swipeable {
        float getSwipeEscapeDistance();

        View getForegroundView();

        View getContentView();
    }

    /** A row being swiped or settling (at most the open one). */
    public static final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;

        RecoverAnimation(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    public final SwipeCallback callback;
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView recyclerView;
    public VelocityTracker velocityTracker;
    public float swipeEscapeVelocity;
    public float swipeEscapeMaxVelocity;
    public int touchSlop;
    // 2: rows open towards the start (foreground moves left)
    public int swipeMode;

    private RecyclerView.ViewHolder selected;
    private float downX, downY, startTranslation;
    private boolean swiping;

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                    if (selected != null && selected != holder) {
                        closeOpen();
                    }
                    selected = holder instanceof Swipeable ? holder : null;
                    if (selected != null) {
                        startTranslation = ((Swipeable) selected).getForegroundView().getTranslationX();
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                        }
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(e);
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (selected == null) {
                        return false;
                    }
                    velocityTracker.addMovement(e);
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (selected == null || !swiping) {
                return;
            }
            velocityTracker.addMovement(e);
            Swipeable row = (Swipeable) selected;
            float max = row.getSwipeEscapeDistance();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    float x = startTranslation + e.getX() - downX;
                    row.getForegroundView().setTranslationX(Math.max(-max, Math.min(0f, x)));
                    return;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    velocityTracker.computeCurrentVelocity(1000, swipeEscapeMaxVelocity);
                    float vx = velocityTracker.getXVelocity();
                    float x = row.getForegroundView().getTranslationX();
                    boolean open = vx < -swipeEscapeVelocity || (vx <= swipeEscapeVelocity && x < -max / 2f);
                    row.getForegroundView().animate().translationX(open ? -max : 0f).setDuration(200).start();
                    recoverAnimations.clear();
                    if (open) {
                        recoverAnimations.add(new RecoverAnimation(selected));
                    } else {
                        selected = null;
                    }
                    swiping = false;
                    return;
                }
                default:
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public SwipeTouchHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    /** Slides the open row back. */
    public final void closeOpen() {
        for (RecoverAnimation animation : recoverAnimations) {
            callback.clearView(animation.viewHolder);
        }
        recoverAnimations.clear();
        selected = null;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder != null && holder == selected) {
            closeOpen();
        }
    }
}
