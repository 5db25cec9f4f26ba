package rx.operator;

import io.reactivex.rxjava3.functions.Action;

/** Stands in for RxJava's Completable.fromAction source (R8-renamed): the action to run. */
public final class ObservableWrapper {
    public final Action action;

    public ObservableWrapper(Action action) {
        this.action = action;
    }
}
