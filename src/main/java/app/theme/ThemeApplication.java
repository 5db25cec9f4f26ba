/*
 * Enum singleton holding an Application reference; the field starts null until other code sets it.
 */
package app.theme;

import android.app.Application;

public enum ThemeApplication {
    INSTANCE;

    public Application application;

    ThemeApplication() {
    }
}
