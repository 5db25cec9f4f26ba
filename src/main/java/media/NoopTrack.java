package media;

/** A track that keeps nothing. */
public final class NoopTrack implements EventTrack {
}
