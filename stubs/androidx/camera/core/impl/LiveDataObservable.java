// Stand-in for AndroidX CameraX (androidx.camera:camera-core): an Observable holding its latest value. The
// app's R8 dispatcher calls its shrunk step c(observable, completer), which completes a fetch with the value.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable<T> implements Observable<T> {
    private volatile T value;

    public void postValue(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static void c(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        completer.set(observable.value);
    }
}
