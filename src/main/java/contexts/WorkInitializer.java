package contexts;

/** Makes sure the waiting events of every context get an upload scheduled. */
public class WorkInitializer {
    public final ScheduleStore store;
    public final UploadScheduler scheduler;

    public WorkInitializer(ScheduleStore store, UploadScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
