package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/** Stands for the native crash reporting part until it is available. */
public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
