package sdkutils;

public final class StringUtils {

    public static boolean isEmptyOrNull(String value) {
        return value == null || value.isEmpty();
    }
}
