// Stand-in for AndroidX Room runtime: RoomDatabase, the base of the generated *_Impl databases, on Android's
// SQLite through the Support open helper the generated code creates.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;

    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker invalidationTracker;
    private boolean allowMainThreadQueries;

    public RoomDatabase() {
    }

    public void init(DatabaseConfiguration configuration) {
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        mCallbacks = configuration.callbacks;
        invalidationTracker = createInvalidationTracker();
        openHelper = createOpenHelper(configuration);
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.internalInit(db);
    }

    public boolean isOpen() {
        SupportSQLiteDatabase db = mDatabase;
        return db != null && db.isOpen();
    }

    public void close() {
        openHelper.close();
    }

    /** Room refuses database work on the main thread unless the builder allowed it. */
    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since"
                    + " it may potentially lock the UI for a long period of time.");
        }
    }

    /** This stand-in has no suspending (coroutine) transactions, so a blocking call can never be inside one. */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        return signal != null ? db.query(query, signal) : db.query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public boolean inTransaction() {
        return openHelper.getWritableDatabase().inTransaction();
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }
    }

    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }

    public static class Builder<T extends RoomDatabase> {
        private final Class<T> klass;
        private final String name;
        private final Context context;
        private final List<Callback> callbacks = new ArrayList<>();
        private final List<Migration> migrations = new ArrayList<>();
        private boolean allowMainThreadQueries;
        private boolean requireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            requireMigration = false;
            return this;
        }

        public Builder<T> addMigrations(Migration... added) {
            Collections.addAll(migrations, added);
            return this;
        }

        public Builder<T> addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes the generated {@code <Database>_Impl} class and opens it on Android's SQLite. */
        public T build() {
            T db;
            String implName = klass.getName() + "_Impl";
            try {
                db = klass.cast(Class.forName(implName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName()
                        + ". " + implName + " does not exist", e);
            }
            db.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(), callbacks,
                    migrations, allowMainThreadQueries, requireMigration));
            return db;
        }
    }
}
