// Stand-in for AppLovin SDK (privacy consent flow manager) under its R8 name.
package com.applovin.impl.privacy.a;

public class c {

    /** Told when a consent flow is finished. */
    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow);
    }

    /** A flow of [manager] finished: its listener is told. */
    public static void e(c manager, a_2 listener, com.applovin.impl.privacy.a.a_2 flow) {
        if (listener != null) {
            listener.onFlowCompleted(flow);
        }
    }
}
