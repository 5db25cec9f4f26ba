package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Remote config fetch handler: fetch metadata (h), default minimum fetch interval (j),
 * custom request headers (i), the last-fetch store (f) and the executor fetches run on (c_3).
 */
public final class b_2 {

    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 43200L;

    public static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";

    public final Metadata h;
    public final HashMap<String, String> i = new HashMap<>();
    public final Store f;
    public final Executor c_3;
    public final FirebaseRemoteConfig remoteConfig;

    public b_2(Context context, Executor executor, FirebaseRemoteConfig remoteConfig) {
        this.h = new Metadata(context.getSharedPreferences("frc_fetch_metadata", Context.MODE_PRIVATE));
        this.f = new Store(h);
        this.c_3 = executor;
        this.remoteConfig = remoteConfig;
    }

    public static final class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences prefs) {
            a = prefs;
        }
    }

    /** Answers the time of the last successful fetch (0 when never fetched). */
    public static final class Store {
        final Metadata metadata;

        Store(Metadata metadata) {
            this.metadata = metadata;
        }

        public Task<Long> b() {
            return Tasks.forResult(metadata.a.getLong(LAST_FETCH_TIME, 0L));
        }
    }

    /** The answer of a fetch. */
    public static final class a_2 {
    }
}
