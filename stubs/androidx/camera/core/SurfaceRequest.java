// Stand-in for AndroidX CameraX (androidx.camera:camera-core): a camera's request for a surface to draw into.
// No camera device exists here, so no request is ever made.
package androidx.camera.core;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }
}
