// Stand-in for Firebase Cloud Messaging: hands out a token made and kept on this device;
// nothing is registered with a server.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** Auto-init state (the field the app's topic-sync helper reads as {@code g.b()}). */
    public final AutoInit g = new AutoInit();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public static final class AutoInit {
        volatile boolean enabled = true;

        /** Whether auto-init is enabled. */
        public boolean b() {
            return enabled;
        }
    }
}
