package app.sticker2;

/** An adapter whose rows can be dragged to a new place or swiped away. */
public interface ItemTouchAdapter {
    boolean onItemMoved(int fromPosition, int toPosition);

    void onItemDismissed(int position);

    void onItemDragFinished();

    boolean isItemViewSwipeEnabled2();

    boolean isLongPressDragEnabled2();
}
