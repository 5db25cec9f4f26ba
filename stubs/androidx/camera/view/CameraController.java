// Stand-in for AndroidX CameraX (androidx.camera:camera-view): CameraController. The app's R8 dispatcher
// (app.dispatch2.TaskRunnable) calls its shrunk step d(controller, selector), which restores the selector.
package androidx.camera.view;

import androidx.camera.core.CameraSelector;

public abstract class CameraController {
    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

    public CameraSelector getCameraSelector() {
        return cameraSelector;
    }

    public static void d(CameraController controller, CameraSelector selector) {
        controller.cameraSelector = selector;
    }
}
