package at;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.GZIPOutputStream;

import app.agent.AgentCore;
import app.agent2.AgentUtil;

import app.io.FileIoKt;
import kotlinx.coroutines.CoroutineScope;
import scope.AppScope;

/**
 * App-wide helpers (R8-merged): the application's coroutine scope and file creation.
 */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    /** The scope that outlives screens (settings saved in the background). */
    public static CoroutineScope appScope() {
        return AppScope.INSTANCE;
    }

    /** Creates the file and its folders when missing. */
    public static void ensureFileExists(File file) throws java.io.IOException {
        FileIoKt.ensureFileExists(file);
    }

    /** The id an error is reported under: the hash of its stack trace. */
    public static String getErrorCode(Throwable throwable) {
        return String.valueOf(AgentCore.stackTraceToString(throwable).hashCode());
    }

    /** Whether a statistics record id was made. */
    public static boolean isValid(String oid) {
        return oid != null && !oid.isEmpty();
    }

    /** Counts a [kind] record dropped because the day's limit was reached. */
    public static void start(String kind, Context context) {
        String key = "DAY_" + kind.toUpperCase() + "_DROPPED";
        AgentUtil.putSavedInt(context, AgentUtil.getSavedInt(context, key) + 1, key);
    }

    /** [data] gzip-compressed, or null when that fails. */
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The caps mode (TextUtils.CAP_MODE_*) the editor asks for at the end of the text; a space the
     * keyboard will still insert counts as typed.
     */
    public static int getCapsMode(CharSequence text, int reqModes, boolean hasSpaceBefore) {
        CharSequence full = hasSpaceBefore ? text + " " : text;
        return android.text.TextUtils.getCapsMode(full, full.length(), reqModes);
    }

    /** Logs a word going in: what was offered, what was typed and what was committed. */
    public static void logEvent(String offered, String typed, String committed) {
        android.util.Log.v("InputStats", offered + "," + typed + "," + committed);
    }
}
