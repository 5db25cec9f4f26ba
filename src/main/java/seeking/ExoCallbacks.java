package seeking;

/** Callbacks of the media seeking code. */
public final class ExoCallbacks {

    private ExoCallbacks() {
    }

    /** Turns a stream time (microseconds) into the target time of a seek. */
    public interface TimeCallback {
        long timeUsToTargetTime(long timeUs);
    }
}
