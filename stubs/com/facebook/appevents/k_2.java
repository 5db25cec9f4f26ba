// Stand-in for the Facebook SDK's AppEventsLogger (R8 name k_2): events are recorded locally, sent nowhere.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class k_2 {

    /** Each event as "name value params", oldest first. */
    public static final List<String> events = new ArrayList<>();

    public final Logger a = new Logger();

    public static final class Logger {
        public void b(String eventName, Double valueToSum, Bundle parameters, boolean implicitlyLogged, UUID sessionId) {
            synchronized (events) {
                events.add(eventName + " " + valueToSum + " " + parameters);
            }
        }
    }
}
