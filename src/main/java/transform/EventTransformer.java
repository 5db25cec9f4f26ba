package transform;

/** Turns an event into what is sent. */
public interface EventTransformer {
    Object apply(Object event);
}
