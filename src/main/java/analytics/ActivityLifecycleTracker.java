package analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

@SuppressLint("NewApi")
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public int activityCount = 0;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activityCount--;
        if (activityCount == 0 && !activity.isChangingConfigurations()) {
            if (StatManager.isInitialized()) {
                // The last activity was destroyed
                StatManager manager = StatManager.getInstance(activity.getApplicationContext());
                Objects.requireNonNull(manager);
                if (Log.isLoggable("Analytics", Log.VERBOSE)) {
                    Log.v("Analytics", "uploadDataExceptCoreData be called");
                }
                manager.checkOperateTimer();
                manager.checkWordTimer();

                StatManager.getInstance(activity.getApplicationContext()).uploadNormal();
            }
        }
    }
}
