// Stand-in for ExoPlayer (MediaSourceList) under its R8 name: forwards media source events to its analytics collector.
package f4;

public class b1_2 {
    public final Events h = new Events();

    /** The analytics collector's media source events. */
    public static class Events {
        public void A(int windowIndex, g5.v_2.b_2 mediaPeriodId) {
        }
    }

    /** The event listener of one media source. */
    public static class a_2 {
        public final b1_2 this$0;

        public a_2(b1_2 outer) {
            this$0 = outer;
        }
    }
}
