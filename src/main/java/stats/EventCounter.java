package stats;

/** Events recorded since [start], reported with the next meta record. */
public final class EventCounter {
    public int count;
    public long start = System.currentTimeMillis();
}
