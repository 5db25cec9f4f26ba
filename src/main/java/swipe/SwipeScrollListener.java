package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Closes the open row when the list starts scrolling. */
public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            helper.closeOpen();
        }
    }
}
