package playback;

/** The player's internal playback loop, as its listeners see it. */
public final class PlaybackInternals {

    private PlaybackInternals() {
    }

    /** Told each playback update. */
    public interface UpdateListener {
        void invoke(Object listener);
    }
}
