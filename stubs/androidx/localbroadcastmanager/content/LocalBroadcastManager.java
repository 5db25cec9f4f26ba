// Stand-in for AndroidX LocalBroadcastManager (androidx.localbroadcastmanager): in-process broadcasts to the
// receivers registered here whose IntentFilter matches; sendBroadcast delivers later on the main looper,
// sendBroadcastSync at once.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;
        boolean dead;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context context) {
        appContext = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext();
            app = app != null ? app : context;
            // One per application (a test host may make a new Application for each test).
            if (instance == null || instance.appContext != app) {
                instance = new LocalBroadcastManager(app);
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (registrations) {
            registrations.add(new Registration(receiver, filter));
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.receiver == receiver) {
                    r.dead = true;
                    registrations.remove(i);
                }
            }
        }
    }

    private List<Registration> matching(Intent intent) {
        List<Registration> out = new ArrayList<>();
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        synchronized (registrations) {
            for (Registration r : registrations) {
                int match = r.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void deliver(Intent intent, List<Registration> targets) {
        for (Registration r : targets) {
            if (!r.dead) {
                r.receiver.onReceive(appContext, intent);
            }
        }
    }

    public boolean sendBroadcast(Intent intent) {
        final List<Registration> targets = matching(intent);
        if (targets.isEmpty()) {
            return false;
        }
        final Intent copy = new Intent(intent);
        handler.post(() -> deliver(copy, targets));
        return true;
    }

    public void sendBroadcastSync(Intent intent) {
        deliver(intent, matching(intent));
    }
}
