// Stand-in for Firebase datatransport (runtime.synchronization.SynchronizationException) under its R8 name:
// the event store could not be opened or locked in time.
package errors;

public final class StoreException extends RuntimeException {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
