package events;

/** Listeners of a player, each event handed to every one of them. */
public final class ListenerList {

    private ListenerList() {
    }

    /** One event, delivered to a listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
