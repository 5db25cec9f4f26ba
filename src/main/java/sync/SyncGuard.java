package sync;

/** Runs work under the store's lock. */
public final class SyncGuard {

    private SyncGuard() {
    }

    public interface CriticalSection {
        Object execute();
    }
}
