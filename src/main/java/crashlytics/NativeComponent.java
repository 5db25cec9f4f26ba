package crashlytics;

/** The native crash reporting part, when the app ships one. */
public interface NativeComponent {
}
