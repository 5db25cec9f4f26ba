package app.config;

/** Upload strategy of the ad statistics. */
public final class AdConfig2 extends StatConfig {

    public static final AdConfig2 instance = new AdConfig2();

    /** Whether installed apps are watched for ad attribution. */
    public boolean listenApps;

    public AdConfig2() {
        super("ad", 0);
    }
}
