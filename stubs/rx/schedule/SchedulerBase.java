package rx.schedule;

import io.reactivex.rxjava3.core.Scheduler;

import rx.handle.TaskHandle;

/** Stands in for RxJava's Scheduler (R8-renamed): runs a task on the wrapped RxJava scheduler. */
public class SchedulerBase {
    public final Scheduler scheduler;

    public SchedulerBase(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public TaskHandle scheduleDirect(Runnable task) {
        return new TaskHandle(scheduler.scheduleDirect(task));
    }
}
