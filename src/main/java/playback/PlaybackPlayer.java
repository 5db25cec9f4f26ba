package playback;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/** The video player of the wallpapers and previews, as its listeners see it. */
public final class PlaybackPlayer {

    private PlaybackPlayer() {
    }

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onCues(List cues);

        void onMetadata(Metadata metadata);
    }
}
