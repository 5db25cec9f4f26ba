package at;

import java.io.File;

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
}
