package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import rx.handle.TaskHandle;
import rx.observer.NoOpObserver;
import rx.operator.ObserverWrapper;

/** Stands in for RxJava's DisposableHelper (R8-renamed). */
public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void setOnce(NoOpObserver observer, ObserverWrapper upstream) {
        if (observer.upstream == null) {
            observer.upstream = upstream;
        }
    }

    public static void replace(AtomicReference<TaskHandle> field, TaskHandle task) {
        field.set(task);
    }
}
