// Stand-in for Firebase datatransport (runtime.scheduling.jobscheduling.Uploader) under its R8 name: its event store.
package a4;

import java.util.Collections;

import u3.q_2;

public final class j_2 {
    public final Store c = context -> Collections.emptyList();

    /** The event store; {@link #y} loads the pending events of a transport context. */
    public interface Store {
        Iterable<?> y(q_2 context);
    }

    /** Sends the pending events of [context]; the store here holds none. */
    public void a(q_2 context, int attemptNumber) {
        c.y(context);
    }
}
