// Stand-in for ExoPlayer (video.VideoRendererEventListener) under its R8 name.
package h6;

public interface m_2 {

    /** The video renderer was disabled with these decoder counters. */
    default void a(j4.e_2 counters) {
    }

    /** Its event dispatcher. */
    class a_2 {
        public final m_2 b;

        public a_2(m_2 listener) {
            b = listener;
        }
    }
}
