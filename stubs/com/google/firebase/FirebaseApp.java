// Stand-in for Firebase core: the default app, holding the application context.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    /** The default app; made from the running application when nobody initialized it. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = ActivityThread.currentApplication();
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
