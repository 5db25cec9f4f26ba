package tracking;

/** Keeps the app's foreground state as its {@link ActivityLifecycleHook} reports it. */
public final class LifecycleManager implements ActivityLifecycleHook.Listener {

    public static final LifecycleManager instance = new LifecycleManager();

    public final ActivityLifecycleHook hook = new ActivityLifecycleHook();
    public boolean started;
    public boolean state;

    @Override
    public void onStateChanged(boolean foreground) {
        state = foreground;
    }
}
