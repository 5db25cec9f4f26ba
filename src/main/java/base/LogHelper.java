package base;

import android.util.Log;

/**
 * 调试日志开关; 关闭时 debug 日志不输出.
 */
public final class LogHelper {

    public static boolean debugEnabled = true;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void print(Object value) {
        debug("LogHelper", String.valueOf(value));
    }

    public static void log(String msg) {
        debug("LogHelper", msg);
    }

    public static void info(String msg) {
        logWithLevel(Log.INFO, null, msg);
    }

    public static void warn(String msg) {
        logWithLevel(Log.WARN, null, msg);
    }

    /** Writes msg at the {@link Log} priority level under tag (or "LogHelper"). */
    public static void logWithLevel(int level, String tag, String msg) {
        if (debugEnabled) {
            Log.println(level, tag != null ? tag : "LogHelper", String.valueOf(msg));
        }
    }
}
