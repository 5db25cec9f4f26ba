// Stand-in for AndroidX CameraX (androidx.camera:camera-core): an observable camera state value.
package androidx.camera.core.impl;

public interface Observable<T> {
    interface Observer<T> {
        void onNewData(T value);

        void onError(Throwable t);
    }
}
