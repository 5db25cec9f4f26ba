package rx.pool;

import io.reactivex.rxjava3.schedulers.Schedulers;

import rx.schedule.SchedulerBase;

/** Stands in for RxJava's Schedulers (R8-renamed): the background (io) scheduler. */
public final class SchedulerPool {
    public static final SchedulerBase background = new SchedulerBase(Schedulers.io());

    private SchedulerPool() {
    }
}
