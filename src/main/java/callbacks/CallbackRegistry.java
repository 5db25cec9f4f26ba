package callbacks;

/** Registered callbacks of the players, each handed the value it waits for. */
public final class CallbackRegistry {

    private CallbackRegistry() {
    }

    public interface Callback {
        void invoke(Object value);
    }
}
