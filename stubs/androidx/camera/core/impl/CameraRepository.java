// Stand-in for AndroidX CameraX (androidx.camera:camera-core): the repository of cameras (none here). The
// app's R8 dispatcher calls its shrunk step a(repository, completer), which keeps the de-init completer.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
    CallbackToFutureAdapter.Completer<Void> deinitCompleter;

    @SuppressWarnings("unchecked")
    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        synchronized (repository) {
            repository.deinitCompleter = completer;
        }
        return "CameraRepository-deinit";
    }
}
