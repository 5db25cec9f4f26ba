package sticker;

/** The side a long-pressed key's popup was swiped to, while one is being chosen. */
public final class SwipeTracker {
    public enum Side {
        top, bottom, left, right
    }

    public Side side;

    public void setSide(Side side) {
        this.side = side;
    }
}
