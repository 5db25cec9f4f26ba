package rx.operator;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import rx.handle.TaskHandle;
import rx.observer.NoOpObserver;

/**
 * Stands in for RxJava's subscribe-on observer (R8-renamed): runs the source's action when scheduled
 * and tells the observer it completed (or reports the error).
 */
public final class ObserverWrapper implements Runnable {
    public final NoOpObserver observer;
    public final ObservableWrapper source;
    public final AtomicReference<TaskHandle> task = new AtomicReference<>();

    public ObserverWrapper(NoOpObserver observer, ObservableWrapper source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.action.run();
            observer.onComplete();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
