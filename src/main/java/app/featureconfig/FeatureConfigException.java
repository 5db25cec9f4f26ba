package app.featureconfig;

import java.util.Locale;

/**
 * Exception thrown as a result of a failed Feature Config operation.
 */
public final class FeatureConfigException extends Exception {
    public FeatureConfigException(String message) {
        super(message);
    }
    public FeatureConfigException(int error_code, String message) {
        super(String.format(Locale.US, "request failed code=%d \n\tmessage:%s", error_code, message));
    }
}
