package media;

/** One track of a media stream, as handed out by an {@link EventSink}. */
public interface EventTrack {
}
