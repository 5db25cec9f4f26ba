package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the activities of the app that are started (visible). */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker instance = new ActivityTracker();

    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
