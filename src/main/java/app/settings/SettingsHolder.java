/*
 * Plain holder for a single mutable enabled flag, with no behavior.
 */
package app.settings;

public final class SettingsHolder {
    public boolean enabled;
}
