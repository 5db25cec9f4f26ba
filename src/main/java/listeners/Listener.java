package listeners;

/** A callback that runs one deferred action. */
public interface Listener {
    void run();
}
