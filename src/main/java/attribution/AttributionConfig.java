package attribution;

/** What the attribution SDK is started with. */
public final class AttributionConfig {

    public final String appToken;
    public final boolean debug;

    public AttributionConfig(String appToken, boolean debug) {
        this.appToken = appToken;
        this.debug = debug;
    }

    @Override
    public String toString() {
        return "AttributionConfig(appToken=" + appToken + ", debug=" + debug + ")";
    }
}
