// Stand-in for AndroidX CameraX (androidx.camera:camera-core): the camera the use cases were bound to.
package androidx.camera.core;

public interface Camera {
}
