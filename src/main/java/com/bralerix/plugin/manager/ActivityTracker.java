/*
 * Keeps ActivityLauncher.activityRef pointing weakly at the latest started or resumed activity
 * whose class is listed in ActivityLauncher.activityClasses. It clears that reference when an
 * activity of the same class is destroyed. The reference is weak, so the tracked activity can
 * still be collected while it is held.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.input3.ActivityLauncher;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // The match is by class, not by instance. A null or already cleared reference compares as
        // null, which never equals a real class, so nothing is cleared in that case.
        if (Objects.equals(ActivityLauncher.activityRef == null ? null : ActivityLauncher.activityRef.get() != null ? ActivityLauncher.activityRef.get().getClass() : null, activity.getClass())) {
            Reference ref = ActivityLauncher.activityRef;
            if (ref != null) {
                ref.clear();
            }
        }
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        List activities = ActivityLauncher.activityClasses;
        // Resume repeats the start check so the reference moves back to a listed activity when it
        // returns to the foreground after a pause.
        if (activities.contains(activity.getClass())) {
            ActivityLauncher.activityRef = new WeakReference(activity);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // do nothing
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        // do nothing
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        List activities = ActivityLauncher.activityClasses;
        if (activities.contains(activity.getClass())) {
            ActivityLauncher.activityRef = new WeakReference(activity);
        }
    }
}
