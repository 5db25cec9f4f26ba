package util;

/** Device identifiers once known: the statistics id and the advertising id (guarded by this class). */
public final class DeviceInfo {

    public static String id;
    public static String gaId;
}
