package rx.observer;

import rx.operator.ObserverWrapper;

/** Stands in for RxJava's empty completable observer (R8-renamed): keeps its upstream, ignores the end. */
public final class NoOpObserver {
    public ObserverWrapper upstream;
    public boolean completed;

    public void onComplete() {
        completed = true;
    }
}
