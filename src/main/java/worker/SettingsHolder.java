package worker;

/** The settings handed to a lock once they are loaded in the background. */
public final class SettingsHolder {
    public static final SettingsHolder INSTANCE = new SettingsHolder();
}
