package util;

import android.util.Log;

/**
 * 日志与异常记录: 只写本地日志, 不上报.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "App";

    public static String tag(String name) {
        return "Kb_" + name;
    }

    public static String makeTag(String name) {
        return tag(name);
    }

    public static void reportException(Throwable t, int level) {
        logException(t, level);
    }

    public static void error(Throwable t) {
        Log.e(DEFAULT_TAG, String.valueOf(t), t);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void e(Throwable t) {
        error(t);
    }

    public static void e(String tag, Throwable t) {
        error(tag, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void e(String tag, Throwable t, boolean report) {
        error(tag, t);
    }

    /** A log text made only when it is going to be written. */
    public interface LogMessage {
        String message();
    }

    public static void d(String tag, LogMessage message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message.message());
        }
    }

    public static void d(Throwable t, int level) {
        Log.d(DEFAULT_TAG, String.valueOf(t), t);
    }

    public static void log(Throwable t) {
        Log.w(DEFAULT_TAG, String.valueOf(t), t);
    }

    public static void log(Throwable t, int level) {
        log(t);
    }

    public static void log(String tag, Throwable t, boolean report) {
        Log.w(tag, String.valueOf(t), t);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t, int level) {
        error(t);
    }

    public static void logException(String tag, Throwable t) {
        error(tag, t);
    }

    public static void logException(String tag, Throwable t, boolean report) {
        error(tag, t);
    }
}
