package app.perf;

/** Start-up timing marker. */
public final class PerfTimer {

    public static final PerfTimer INSTANCE = new PerfTimer();
}
