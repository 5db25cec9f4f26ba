package tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

/** Follows whether the app is in the foreground and tells its listener when that changes. */
public final class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onStateChanged(boolean foreground);
    }

    public Listener listener;
    public boolean enabled;
    public boolean state;
    private int started;

    /** Whether this process is in the foreground now. */
    public boolean currentState() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return started > 0 || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void onStateChanged(boolean foreground) {
        if (enabled && listener != null) {
            listener.onStateChanged(foreground);
        }
    }

    private void update() {
        boolean now = started > 0;
        if (now != state) {
            state = now;
            onStateChanged(now);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        update();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        update();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
