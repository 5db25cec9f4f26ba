/*
 * Stand-in for AndroidX Lifecycle Process: the lifecycle of the whole app process, STARTED while
 * any activity is started and RESUMED while any is resumed; driven by the Application's
 * activity lifecycle callbacks. A new Application (a new process; Robolectric makes one per test) gets a new one.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance;

    private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
    private int started;
    private int resumed;
    private boolean attached;
    private Application app;

    public static ProcessLifecycleOwner get() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || (instance.app != null && current != null && instance.app != current)) {
            instance = new ProcessLifecycleOwner();
            instance.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        if (!instance.attached) {
            instance.attach(current);
        }
        return instance;
    }

    private void attach(Application app) {
        if (app == null) {
            return;
        }
        attached = true;
        this.app = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (++started == 1) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (++resumed == 1) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed > 0 && --resumed == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0 && --started == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
