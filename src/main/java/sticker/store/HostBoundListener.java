/*
 * Wraps a ThemeLocalFragment as a LocalThemeAdapter.ContextHolder and declares no methods of its
 * own.
 */
package sticker.store;

import app.sticker2.LocalThemeAdapter;

public final class HostBoundListener implements LocalThemeAdapter.ContextHolder {
    public final ThemeLocalFragment host;

    public HostBoundListener(ThemeLocalFragment host) {
        this.host = host;
    }
}
