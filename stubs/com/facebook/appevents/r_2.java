// Stand-in for the Facebook SDK's PersistedEvents (R8 name r_2): stored events by app and token.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class r_2 {
    public final HashMap<a_2, List> events = new HashMap<>();

    public void a(a_2 key, List appEvents) {
        List list = events.get(key);
        if (list == null) {
            events.put(key, list = new ArrayList<>());
        }
        list.addAll(appEvents);
    }
}
