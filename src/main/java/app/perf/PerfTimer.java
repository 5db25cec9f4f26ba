package app.perf;

/** Start-up timing marker. */
public final class PerfTimer {

    public static final PerfTimer INSTANCE = new PerfTimer();

    // when the keyboard's first board was opened (elapsed realtime), 0 until then
    public long startTime;

    // time from that start to the menu board's first draw, 0 until drawn
    public long firstDrawTime;

    // timing marks of the key handling (kept for the debug log), and the lock they are read under
    public static final java.util.ArrayList<Long> records = new java.util.ArrayList<>();
    public static final PerfTimer lockHolder = INSTANCE;
    public final Object monitor = new Object();
}
