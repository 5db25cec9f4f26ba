// Stand-in for ExoPlayer (audio.AudioRendererEventListener) under its R8 name.
package h4;

public interface j_2 {

    default void d(String decoderName) {
    }

    default void o(Exception audioSinkError) {
    }

    /** Its event dispatcher. */
    class a_2 {
        public final j_2 b;

        public a_2(j_2 listener) {
            b = listener;
        }
    }
}
