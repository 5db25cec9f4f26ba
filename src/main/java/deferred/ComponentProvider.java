package deferred;

/** Hands out a component. */
public interface ComponentProvider {
    Object get();
}
