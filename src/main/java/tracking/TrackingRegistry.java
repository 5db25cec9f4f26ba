package tracking;

import app.agent.AppStartup;
import observer.ChangeObserver;

/** The statistics start-up's shared parts: its settings, the start-up object and the change observer. */
public final class TrackingRegistry {

    private static final TrackingRegistry INSTANCE = new TrackingRegistry();

    public final Object config = new Object();
    public final AppStartup startup = new AppStartup();
    public ChangeObserver observer;

    public static TrackingRegistry getInstance() {
        return INSTANCE;
    }
}
