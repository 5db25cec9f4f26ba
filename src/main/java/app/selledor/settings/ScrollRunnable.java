/*
 * A Runnable that scrolls the given RecyclerView to the stored adapter position, matching kind 0
 * of DispatchTask.
 */
package app.selledor.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.engine.Intrinsics;

public final class ScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int position = this.position;
        int initialState = SelleDorSettingsFragment.initialState;
        // Throws with the name "$rvTime" when the list is null, before any scroll happens.
        Intrinsics.checkNotNullParameter(recyclerView, "$rvTime");
        recyclerView.scrollToPosition(position);
    }
}
