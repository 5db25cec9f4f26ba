package app.log;

import android.util.Log;

import java.util.ArrayList;

/** Engine error log: the latest records kept in memory and written to the system log. */
public final class Logger {
    public static final ArrayList<String> records = new ArrayList<>();

    public static void log(String tag, String message, Throwable error, boolean report) {
        synchronized (records) {
            records.add(tag + ": " + message);
            if (records.size() > 50) {
                records.remove(0);
            }
        }
        Log.e(tag, message, error);
    }
}
