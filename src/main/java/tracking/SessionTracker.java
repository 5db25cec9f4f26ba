package tracking;

import java.util.UUID;

/** The id of the app's current usage session, which app events are logged under. */
public final class SessionTracker {

    private static final UUID session = UUID.randomUUID();

    public static UUID currentSession() {
        return session;
    }
}
