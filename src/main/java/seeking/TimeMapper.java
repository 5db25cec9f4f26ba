package seeking;

/** Maps a stream time (microseconds) to the time a seek aims at. */
public interface TimeMapper {
    long toTargetTime(long timeUs);
}
