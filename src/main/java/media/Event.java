package media;

/** Something a media stream reports to its {@link EventSink}. */
public interface Event {
}
