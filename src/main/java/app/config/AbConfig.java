package app.config;

/** Upload strategy of the A/B test statistics. */
public final class AbConfig extends StatConfig {

    public static final AbConfig instance = new AbConfig();

    public AbConfig() {
        super("ab", 86400000);
    }
}
