// Stand-in for Firebase Analytics: events are recorded locally (log and memory), never sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static final List<Bundle> EVENTS = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_event_name", name);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    /** The events recorded so far, each with its name under "_event_name". */
    public static List<Bundle> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
