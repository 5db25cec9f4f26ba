package app.dimension;

public final class DimensionUtils {

    /** Whether the ActivityThread handler hook has been tried (once per process). */
    public static boolean handlerHooked;
}
