/*
 * Calls OomHandler.onScrollIdle each time a RecyclerView, such as a theme row, settles into the
 * idle state. Dragging and settling states are ignored.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import memory.OomHandler;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            OomHandler.onScrollIdle();
        }
    }
}
