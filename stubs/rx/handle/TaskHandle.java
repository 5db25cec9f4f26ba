package rx.handle;

import io.reactivex.rxjava3.disposables.Disposable;

/** Stands in for RxJava's Disposable of a scheduled task (R8-renamed). */
public final class TaskHandle {
    public final Disposable disposable;

    public TaskHandle(Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        disposable.dispose();
    }
}
