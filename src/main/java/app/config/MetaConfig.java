package app.config;

/** Upload strategy of the meta statistics; {@link #interval} is the time between two meta uploads. */
public final class MetaConfig extends StatConfig {

    public static final MetaConfig instance = new MetaConfig();

    public MetaConfig() {
        super("meta", 86400000);
    }
}
