// Stand-in for AndroidX Room runtime: what Room.databaseBuilder hands the generated database.
package androidx.room;

import android.content.Context;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final List<RoomDatabase.Callback> callbacks;
    public final List<Migration> migrations;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            List<RoomDatabase.Callback> callbacks, List<Migration> migrations, boolean allowMainThreadQueries,
            boolean requireMigration) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.callbacks = callbacks;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
    }

    /** The migrations leading from one version to the next, in order, or null when there is no such path. */
    List<Migration> findMigrationPath(int from, int to) {
        java.util.ArrayList<Migration> path = new java.util.ArrayList<>();
        int at = from;
        while (at < to) {
            Migration best = null;
            for (Migration m : migrations) {
                if (m.startVersion == at && m.endVersion <= to && (best == null || m.endVersion > best.endVersion)) {
                    best = m;
                }
            }
            if (best == null) {
                return null;
            }
            path.add(best);
            at = best.endVersion;
        }
        return at == to ? path : null;
    }
}
