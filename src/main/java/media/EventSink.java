package media;

/** Receives the tracks and events a media stream reports. */
public interface EventSink {

    EventTrack track(int id, int type);

    void endTracks();

    void onEvent(Event event);
}
