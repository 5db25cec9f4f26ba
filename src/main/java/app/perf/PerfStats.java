package app.perf;

/** Typing timing and outcome marks of the input engine. */
public final class PerfStats {

    public static final PerfStats instance = new PerfStats();

    // the last word that went in was replaced by a correction
    public boolean correctionCommitted;
}
