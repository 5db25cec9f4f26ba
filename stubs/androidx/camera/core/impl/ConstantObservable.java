// Stand-in for AndroidX CameraX (androidx.camera:camera-core): an Observable that always holds one value.
// The app's R8 dispatcher calls its shrunk step a(observable, observer), which hands the value over.
package androidx.camera.core.impl;

public final class ConstantObservable<T> implements Observable<T> {
    private final T value;

    private ConstantObservable(T value) {
        this.value = value;
    }

    public static <U> ConstantObservable<U> withValue(U value) {
        return new ConstantObservable<>(value);
    }

    @SuppressWarnings("unchecked")
    public static void a(ConstantObservable observable, Observable.Observer observer) {
        observer.onNewData(observable.value);
    }
}
