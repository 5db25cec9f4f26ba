package rx.plugin;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Stands in for RxJavaPlugins (R8-renamed): an undeliverable error goes to RxJava's handler. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
