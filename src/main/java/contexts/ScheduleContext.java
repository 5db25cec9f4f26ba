package contexts;

/** A backend and priority that events are uploaded under. */
public class ScheduleContext {
    public final String backendName;

    public ScheduleContext(String backendName) {
        this.backendName = backendName;
    }
}
