package contexts;

/** Store of the events waiting for upload. */
public interface ScheduleStore {
    /** The contexts that still hold events. */
    Iterable<ScheduleContext> loadActiveContexts();
}
