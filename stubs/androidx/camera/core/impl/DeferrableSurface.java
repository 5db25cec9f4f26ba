// Stand-in for AndroidX CameraX (androidx.camera:camera-core): a surface a use case will supply later,
// tagged with the class of the use case it belongs to.
package androidx.camera.core.impl;

public abstract class DeferrableSurface {
    private Class<?> containerClass;

    public Class<?> getContainerClass() {
        return containerClass;
    }

    public void setContainerClass(Class<?> containerClass) {
        this.containerClass = containerClass;
    }
}
