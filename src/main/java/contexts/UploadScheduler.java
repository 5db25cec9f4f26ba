package contexts;

/** Schedules the upload of the events of a context. */
public interface UploadScheduler {
    void schedule(ScheduleContext context, int attemptNumber);
}
