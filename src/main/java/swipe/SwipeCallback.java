package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a swiped row back in place. */
public class SwipeCallback {

    public void clearView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeTouchHelper.Swipeable) {
            ((SwipeTouchHelper.Swipeable) viewHolder).getForegroundView().animate().translationX(0f).setDuration(200).start();
        }
    }
}
