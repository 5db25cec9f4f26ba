// Stand-in for AndroidX CameraX (androidx.camera:camera-core): a set of options keyed by Option ids.
package androidx.camera.core.impl;

public interface Config {
    <T> T retrieveOption(Option<T> id);

    abstract class Option<T> {
        public abstract String getId();
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }
}
