// Stand-in for AndroidX CameraX (androidx.camera:camera-camera2): capture request options as a Config.
// The app's R8 dispatcher calls the builder's shrunk step a(builder, config, option), which copies one
// option over from a config.
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.Config;
import java.util.HashMap;
import java.util.Map;

public final class CaptureRequestOptions implements Config {
    private final Map<Option<?>, Object> options;

    CaptureRequestOptions(Map<Option<?>, Object> options) {
        this.options = options;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Option<T> id) {
        return (T) options.get(id);
    }

    public static final class Builder {
        private final Map<Option<?>, Object> options = new HashMap<>();

        @SuppressWarnings("unchecked")
        public static boolean a(Builder builder, Config config, Option option) {
            builder.options.put(option, config.retrieveOption(option));
            return true;
        }

        public CaptureRequestOptions build() {
            return new CaptureRequestOptions(new HashMap<>(options));
        }
    }
}
