// Stand-in for the Facebook SDK's CodelessManager (R8 name b_2): device session and app indexing switch.
package g2;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public static final b_2 a = new b_2();
    public static final AtomicBoolean g = new AtomicBoolean(false);
    private static String deviceSessionId;

    public static synchronized String b() {
        if (deviceSessionId == null) {
            deviceSessionId = UUID.randomUUID().toString();
        }
        return deviceSessionId;
    }
}
