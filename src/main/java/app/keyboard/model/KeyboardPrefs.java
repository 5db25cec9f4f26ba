package app.keyboard.model;

import app.startup.AppSettings;
import service.ServiceManager;
import service.ServiceType;

/**
 * Whether the keyboard settings must be read again when the keyboard next shows: a change made in
 * the settings screens (pendingUpdate) or asked for by a broadcast (sticky).
 */
public final class KeyboardPrefs {
    public static boolean pendingUpdate;
    public static boolean cachedFlag;
    public static boolean sticky;

    public static void reload() {
        if (pendingUpdate || sticky) {
            ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).reloadSettings();
            sticky = false;
        }
        cachedFlag = pendingUpdate;
        pendingUpdate = false;
    }
}
