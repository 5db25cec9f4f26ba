/*
 * Keeps one long timestamp, shared through the static instance; setIfUnset records only the first
 * value after a reset, because 0 marks the unset state.
 */
package app.state;

public final class TimestampHolder {
    public long time;

    public static TimestampHolder instance = new TimestampHolder();

    public TimestampHolder() { reset(); }

    public final void setIfUnset(long value) {
        if (time == 0L) time = value;
    }

    public final void reset() { time = 0L; }

    public final void release() {}
}
