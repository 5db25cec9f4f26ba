// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2): Camera2CameraControl. There is no camera
// session here, so option updates complete at once. The app's R8 dispatchers call its shrunk steps:
// f(control, completer) starts an update, c(control, completer) completes it, g(control, active) switches it.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    boolean active;

    public boolean isActive() {
        return active;
    }

    @SuppressWarnings("unchecked")
    public static void c(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
    }

    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        c(control, completer);
        return "setCaptureRequestOptions";
    }

    public static void g(Camera2CameraControl control, boolean active) {
        control.active = active;
    }
}
