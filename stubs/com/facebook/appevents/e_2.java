// Stand-in for the Facebook SDK's AppEventStore (R8 name e_2): the persisted events, kept in memory here.
package com.facebook.appevents;

public final class e_2 {
    public static final e_2 a = new e_2();
    private static r_2 store = new r_2();

    /** Reads the persisted events. */
    public static synchronized r_2 a() {
        return store;
    }

    /** Saves [events] as the persisted events. */
    public static synchronized void b(r_2 events) {
        store = events;
    }
}
