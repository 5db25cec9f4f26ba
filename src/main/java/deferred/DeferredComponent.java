package deferred;

/** A component that may become available later. */
public final class DeferredComponent {

    private DeferredComponent() {
    }

    /** Told once the component is available. */
    public interface Handler {
        void onAvailable(ComponentProvider provider);
    }
}
