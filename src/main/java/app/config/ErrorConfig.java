package app.config;

/** Upload strategy of the error statistics. */
public final class ErrorConfig extends StatConfig {

    public static final ErrorConfig instance = new ErrorConfig();

    public ErrorConfig() {
        super("error", 0);
    }
}
