// Stand-in for Firebase datatransport (runtime.TransportContext) under its R8 name: backend and priority of events.
package u3;

import r3.d_2;

public class q_2 {
    public final d_2 priority;

    public q_2(d_2 priority) {
        this.priority = priority;
    }

    /** This context with [priority]. */
    public q_2 e(d_2 priority) {
        return new q_2(priority);
    }
}
