package logging;

/** Debug log of undone auto-corrections ([raw, typed, committed] entries, up to about 100). */
public final class LogBuffer {
    public static final LogBuffer instance = new LogBuffer();

    // the next entry goes to the primary log (first one of a session)
    public boolean primary = true;
    public int count;
    public final StringBuilder primaryLog = new StringBuilder();
    public final StringBuilder secondaryLog = new StringBuilder();
}
