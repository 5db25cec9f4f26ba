// Stand-in for Firebase (a request deduplicator) under its R8 name: the in-flight requests by key.
package y8;

import java.util.HashMap;
import java.util.Map;

public final class v_2 {
    public final Map<String, Object> b = new HashMap<>();
}
