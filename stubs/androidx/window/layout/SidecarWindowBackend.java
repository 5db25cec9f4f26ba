// Stand-in for AndroidX WindowManager (androidx.window): the sidecar backend's per-activity callback
// wrapper. The app's R8 dispatcher calls its shrunk step a(wrapper, info), which hands a layout change on.
package androidx.window.layout;

import java.util.function.Consumer;

public final class SidecarWindowBackend {
    private SidecarWindowBackend() {
    }

    public static final class WindowLayoutChangeCallbackWrapper {
        final Consumer<WindowLayoutInfo> callback;

        public WindowLayoutChangeCallbackWrapper(Consumer<WindowLayoutInfo> callback) {
            this.callback = callback;
        }

        public static void a(WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {
            wrapper.callback.accept(info);
        }
    }
}
