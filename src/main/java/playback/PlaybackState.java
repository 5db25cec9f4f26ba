package playback;

/** Whether the player is to play and the state it is in, as its listeners are told. */
public final class PlaybackState {
    public boolean playWhenReady;
    public int playbackState;
}
