// Stand-in for ExoPlayer (util.ListenerSet) under its R8 name: the event handed to each listener of a set.
package g6;

public final class r_2 {

    public interface a_2 {
        void invoke(Object listener);
    }
}
