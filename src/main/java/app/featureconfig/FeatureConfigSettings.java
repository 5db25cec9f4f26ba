package app.featureconfig;

/**
 * The settings the feature config manager is given before it fetches (set at start-up).
 */
public interface FeatureConfigSettings {
}
