// Stand-in for AndroidX Room runtime: InvalidationTracker. This app has no observable (LiveData/Flow) queries,
// so the tracker only keeps the tables it was made for and the database it was initialised with.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    final RoomDatabase database;
    final String[] tableNames;
    SupportSQLiteDatabase initialized;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    void internalInit(SupportSQLiteDatabase db) {
        initialized = db;
    }
}
