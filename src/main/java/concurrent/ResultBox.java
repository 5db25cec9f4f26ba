package concurrent;

/** Holds the answer a worker thread hands back. */
public final class ResultBox<T> {
    public volatile T value;
}
