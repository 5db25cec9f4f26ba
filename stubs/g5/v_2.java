// Stand-in for ExoPlayer (source.MediaSource) under its R8 name.
package g5;

public interface v_2 {

    /** MediaPeriodId: which period of the timeline. */
    class b_2 {
    }
}
