package app.common;

/** The statistics device id once read or made (guarded by this class). */
public final class DeviceIdStore {

    public static String deviceId;
}
