package app.perf;

/** Start-up timing marker. */
public final class PerfTimer {

    public static final PerfTimer INSTANCE = new PerfTimer();

    // when the keyboard's first board was opened (elapsed realtime), 0 until then
    public long startTime;
}
