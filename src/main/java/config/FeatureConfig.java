package config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/** Event sampling shipped with the app: event id to the percent of users that send it. */
public final class FeatureConfig {

    public final HashMap<String, Integer> sampling = new HashMap<>();

    public void load(Context context, InputStream in) throws IOException {
        Properties properties = new Properties();
        properties.load(in);
        sampling.clear();
        for (String name : properties.stringPropertyNames()) {
            try {
                sampling.put(name, Integer.parseInt(properties.getProperty(name).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
