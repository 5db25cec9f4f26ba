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
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (instance == null || instance.context != app) instance = new FirebaseApp(app);
        return instance;
    }

    /** The default app, bound to the running application (made again when that changes). */
    public static synchronized FirebaseApp getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.context != app)) {
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
