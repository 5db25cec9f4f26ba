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
}
