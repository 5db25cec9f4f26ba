// Stand-in for ExoPlayer (com.google.android.exoplayer2): the player's track selection parameters under the
// R8 names the app's click hub (h_2) calls: a() builds upon them; the builder clears a track type's overrides
// (b), turns the type back on (h) and builds (a). The stand-in player plays one track, so they hold nothing.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
    public Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(int trackType) {
            return this;
        }

        public Builder h(int trackType) {
            return this;
        }

        public TrackSelectionParameters a() {
            return new TrackSelectionParameters();
        }
    }
}
